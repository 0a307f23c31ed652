/*
 * Validates version strings and, when started with a major version matching getVersion, runs four
 * CallRouter setup sequences on the Context once. prepare always validates the version and makes a
 * CallRouter call before the version is compared. After that, the initialized flag stops later
 * starts from repeating the setup.
 */
package app.webbridge;

import android.content.Context;

import runtime.strings.StringDecryptor;
import runtime.calls.CallRouter;

public class SdkInitializer {

    /**
     * This stays false until start succeeds for the first time or setInitialized changes it.
     */
    private boolean initialized;

    private void validateVersion(String version) {
        CallRouter.obfuscate(184, null, new Object[]{version, StringDecryptor.decryptString("563a886d391917a9d4b4dbd22894362a84b31785e9604693266890b423064fa1")});
        // A string that does not match the fixed regex is rejected with IllegalArgumentException,
        // and the message includes the rejected value.
        if (!version.matches(StringDecryptor.decryptString("417cf5220dd42b50c57ebdc0b0f8141c13638a2a399fbe158dd282b1ba61c4ca"))) {
            throw new IllegalArgumentException(StringDecryptor.decryptString("ccb2f0da21fddf5ece3df0b3a82a1fc8ae9867603673be7b2356413e40c8cb3a") + version);
        }
    }

    private void prepare(String version, Context context) {
        validateVersion(version);
        CallRouter.obfuscate(183, null, new Object[]{context, StringDecryptor.decryptString("529eed39eb778e4df585fe8d55d4baa50e9f41875ea8cafc7076b72035fea5464ddd1cde37999a5c43819d4a59d4740d")});
    }

    String getVersion() {
        return StringDecryptor.decryptString("31fe42b1427d3db7834f0018e2a0e7b5");
    }

    void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    boolean isSameVersion(String version) {
        // Both strings go through validateVersion inside parseMajor, so an invalid argument throws
        // here instead of returning false.
        return parseMajor(getVersion()) == parseMajor(version);
    }

    // Sets up the components once, provided the major version matches.
    boolean start(String version, Context context) {
        prepare(version, context);
        if (isSameVersion(version)) {
            // When start is called again with a matching major version, it returns true without
            // repeating the setup calls.
            if (!isInitialized()) {
                setInitialized(true);
                CallRouter.obfuscate(186, CallRouter.obfuscate(185, null, null), new Object[]{context});
                CallRouter.obfuscate(188, CallRouter.obfuscate(187, null, null), new Object[]{context});
                CallRouter.obfuscate(189, null, new Object[]{context});
                CallRouter.obfuscate(191, CallRouter.obfuscate(190, null, null), new Object[]{context});
            }
            return true;
        }
        // When the major version differs, prepare has already run but no setup takes place.
        return false;
    }

    int parseMajor(String version) {
        validateVersion(version);
        // Splitting with limit 2 keeps only the text before the first separator. Integer.parseInt
        // throws NumberFormatException if that text is not an integer.
        return Integer.parseInt(version.split(StringDecryptor.decryptString("9ef27bb97a6dd88d4a47312b9d55aeec"), 2)[0]);
    }

    boolean isInitialized() {
        return initialized;
    }

}
