/*
 * Stand-in for the hidden-string decoder. The project's own strings stay hidden: this class
 * decodes nothing and returns its argument unchanged, so every string the library uses (JS
 * function names, JSON keys, patterns, intent actions, service names, the SDK version) is the
 * cipher text itself.
 */
package runtime.strings;

public final class StringDecryptor {

    private StringDecryptor() {}

    public static String decryptString(String hidden) {
        return hidden;
    }
}
