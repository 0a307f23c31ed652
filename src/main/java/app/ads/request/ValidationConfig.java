/*
 * Holds the request-validation settings: a sleep time, a parallelism count, a bulk-response flag,
 * a redirect count, a maximum redirect time and a list of ServerConfig entries, all stored in
 * final fields. The constructor stores the six values, and the getters and componentN accessors
 * return them unchanged. copy builds a new instance from explicit values, while copyDefaults takes
 * a bit mask that picks which values come from an existing config and which come from the
 * arguments. equals and hashCode both cover all six values, so configs built from equal arguments
 * compare equal.
 */
package app.ads.request;

import com.startapp.common.c.f;

import java.util.ArrayList;
import java.util.List;

import runtime.strings.StringDecryptor;
import runtime.calls.CallRouter;

import org.jetbrains.annotations.NotNull;

import java.util.Collections;
import device.info.Preconditions;

public final class ValidationConfig {
    private final long sleep;
    private long sleepAlt1;
    private long sleepAlt2;
    private final int validateParallel;
    private int validateParallelAlt1;
    private int validateParallelAlt2;
    private final boolean bulkResponse;
    private boolean bulkResponseAlt;
    private final int numOfRedirect;
    private int numOfRedirectAlt1;
    private int numOfRedirectAlt2;
    private int numOfRedirectAlt3;
    private final long maxRedirectTime;
    private long maxRedirectTimeAlt1;
    private long maxRedirectTimeAlt2;
    private long maxRedirectTimeAlt3;
    private long maxRedirectTimeAlt4;
    private final List validation;
    @f(
            b = ArrayList.class,
            c = ServerConfig.class
    )
    @NotNull
    private List<ServerConfig> validationAlt;

    /**
     * Before any field is set, the constructor passes validation and a string to CallRouter. The
     * list is stored as given and not copied, so later changes the caller makes to it show through
     * getValidation and component6.
     */
    public ValidationConfig(long sleep, int validateParallel, boolean bulkResponse, int numOfRedirect, long maxRedirectTime, @NotNull List<ServerConfig> validation) {
        CallRouter.obfuscate(739, null,
                new Object[]{validation, StringDecryptor.decryptString("7fcb673a31c7534e6473dd1ea4b1c724")});
        this.sleep = sleep;
        this.validateParallel = validateParallel;
        this.bulkResponse = bulkResponse;
        this.numOfRedirect = numOfRedirect;
        this.maxRedirectTime = maxRedirectTime;
        this.validation = validation;
    }

    public final long getSleep() {
        return this.sleep;
    }

    public final int getValidateParallel() {
        return this.validateParallel;
    }

    public final boolean getBulkResponse() {
        return this.bulkResponse;
    }

    public final int getNumOfRedirect() {
        return this.numOfRedirect;
    }

    public final long getMaxRedirectTime() {
        return this.maxRedirectTime;
    }

    @NotNull
    public final List<ServerConfig> getValidation() {
        return this.validation;
    }

    /**
     * The defaults are zero sleep, zero parallelism, no bulk response, zero redirects, zero
     * redirect time and an empty validation list.
     */
    public ValidationConfig() {
        // Collections.emptyList is a shared, unmodifiable list, so adding to getValidation() of a
        // default config throws UnsupportedOperationException.
        this(0L, 0, false, 0, 0L, Collections.emptyList());
    }

    /**
     * component1 to component6 return the same fields as the getters, numbered in constructor
     * parameter order.
     */
    public final long component1() {
        return this.sleep;
    }

    public final int component2() {
        return this.validateParallel;
    }

    public final boolean component3() {
        return this.bulkResponse;
    }

    public final int component4() {
        return this.numOfRedirect;
    }

    public final long component5() {
        return this.maxRedirectTime;
    }

    @NotNull
    public final List<ServerConfig> component6() {
        return this.validation;
    }

    @NotNull
    public final ValidationConfig copy(long sleep, int validateParallel, boolean bulkResponse, int numOfRedirect, long maxRedirectTime, @NotNull List<ServerConfig> validation) {
        // copy checks validation through Preconditions before it constructs, so the constructor's
        // own CallRouter call then runs on the same list as well.
        Preconditions.checkNotNull(validation, StringDecryptor.decryptString("7fcb673a31c7534e6473dd1ea4b1c724"));
        return new ValidationConfig(sleep, validateParallel, bulkResponse, numOfRedirect, maxRedirectTime, validation);
    }

    // Each set bit of mask takes the matching value from config instead of the argument.
    @NotNull
    public static ValidationConfig copyDefaults(ValidationConfig config, long sleep, int validateParallel, boolean bulkResponse, int numOfRedirect, long maxRedirectTime, List validation, int mask, Object marker) {
        // For example, mask 33 (bits 1 and 32) takes sleep and validation from config and the
        // other four values from the arguments, and mask 0 uses only the arguments.
        if ((mask & 1) != 0) {
            sleep = config.sleep;
        }

        if ((mask & 2) != 0) {
            validateParallel = config.validateParallel;
        }

        if ((mask & 4) != 0) {
            bulkResponse = config.bulkResponse;
        }

        if ((mask & 8) != 0) {
            numOfRedirect = config.numOfRedirect;
        }

        if ((mask & 16) != 0) {
            maxRedirectTime = config.maxRedirectTime;
        }

        if ((mask & 32) != 0) {
            validation = config.validation;
        }

        // The result is built through copy, so the list goes through the same checks as any other
        // copy.
        return config.copy(sleep, validateParallel, bulkResponse, numOfRedirect, maxRedirectTime, validation);
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by XORing its high and low 32 bits, the boolean adds 1 or
        // 0, and every step multiplies by 31. For example, sleep 1 and validateParallel 2 give
        // (1*31+2)*31 = 1023 before the later fields are added.
        int result = ((int) (this.sleep ^ this.sleep >>> 32) * 31 + this.validateParallel) * 31;
        int combined = ((result + (this.bulkResponse ? 1 : 0)) * 31 + this.numOfRedirect) * 31;
        // A null list adds 0 instead of throwing.
        return (combined + (int) (this.maxRedirectTime >>> 32 ^ this.maxRedirectTime)) * 31
                + (this.validation != null ? this.validation.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Joins strings from StringDecryptor with the six field values, in constructor order. The
        // list prints through its own toString.
        return StringDecryptor.decryptString("dd5dbadff9b2f7e19d618d51b1fcc0be5df3b76088924b5ec6932200b80b8b68") + this.sleep
                + StringDecryptor.decryptString("27f0fd05973db81d9b5507a38f48316eb336318bbe75256bc8fd87620e799770")
                + this.validateParallel + StringDecryptor.decryptString("1cc2b2cc0cad9e92f1cf32ccdaa98d23") + this.bulkResponse
                + StringDecryptor.decryptString("21117d480d52ee9dfddeae850bd522075df3b76088924b5ec6932200b80b8b68")
                + this.numOfRedirect
                + StringDecryptor.decryptString("3774caea0b27e60a54a09270f7b3cf2667680fe34ecc07c0db2a3cf05db091d0")
                + this.maxRedirectTime + StringDecryptor.decryptString("fb4bb62e422491d705d1f6b56c5b7558") + this.validation
                + StringDecryptor.decryptString("701c669bc5f8c5956f550e47a1af617d");
    }

    @Override
    public boolean equals(Object other) {
        // The same instance returns true at once, and null or a non-ValidationConfig returns
        // false. Because && short-circuits, the CallRouter comparison of the two lists runs only
        // after all five scalar fields match.
        if (this != other) {
            if (other instanceof ValidationConfig) {
                ValidationConfig config = (ValidationConfig) other;
                if (this.sleep == config.sleep && this.validateParallel == config.validateParallel
                        && this.bulkResponse == config.bulkResponse
                        && this.numOfRedirect == config.numOfRedirect
                        && this.maxRedirectTime == config.maxRedirectTime
                        && (Boolean) CallRouter.obfuscate(740, null, new Object[]{this.validation, config.validation})) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
