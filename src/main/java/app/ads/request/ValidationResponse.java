/*
 * Wraps a list of SessionState results as a value object. The constructor stores the list, and
 * getResults and component1 return it unchanged. copy and copyDefaults build new instances, and
 * equals and hashCode depend only on that list.
 */
package app.ads.request;

import com.startapp.common.c.f;

import java.util.ArrayList;
import java.util.List;

import runtime.strings.StringDecryptor;
import runtime.calls.CallRouter;

import org.jetbrains.annotations.NotNull;

public final class ValidationResponse {
    @f(
            b = ArrayList.class,
            c = SessionState.class
    )
    @NotNull
    private List<SessionState> cachedResults;
    private List resultsAlt2;
    private List resultsAlt1;
    private List resultsAlt3;
    private final List results;

    /**
     * Before storing anything, the constructor passes results and a string to CallRouter. The list
     * is kept as given, not copied.
     */
    public ValidationResponse(@NotNull List<SessionState> results) {
        CallRouter.obfuscate(815, null,
                new Object[]{results, StringDecryptor.decryptString("3c359093e58d732fd1bfd388d12db3f0")});
        this.results = results;
    }

    @NotNull
    public final List<SessionState> component1() {
        return this.results;
    }

    @NotNull
    public final ValidationResponse copy(@NotNull List<SessionState> results) {
        CallRouter.obfuscate(817, null,
                new Object[]{results, StringDecryptor.decryptString("3c359093e58d732fd1bfd388d12db3f0")});
        return new ValidationResponse(results);
    }

    // Bit 1 of mask takes the results of response instead of the argument.
    @NotNull
    public static ValidationResponse copyDefaults(ValidationResponse response, List results, int mask, Object marker) {
        // The chosen list is handed to CallRouter with response as the target, and the returned
        // object is cast to ValidationResponse.
        return (ValidationResponse) CallRouter.obfuscate(816, response,
                new Object[]{(mask & 1) != 0 ? response.results : results});
    }

    @NotNull
    public final List<SessionState> getResults() {
        return this.results;
    }

    @Override
    public int hashCode() {
        // A null list hashes to 0, and otherwise the list's own hash is used, so equal lists give
        // equal hashes.
        return this.results != null ? this.results.hashCode()
                : 0;
    }

    @Override
    public String toString() {
        return StringDecryptor.decryptString("cc9a5fef01a8d53c3bc05f6f106e42fae40f1559f3b5dab0fef6fde2f218d8b7") + this.results
                + StringDecryptor.decryptString("701c669bc5f8c5956f550e47a1af617d");
    }

    @Override
    public boolean equals(Object other) {
        // An identical instance returns true, and a non-ValidationResponse returns false.
        // Otherwise the result depends on the CallRouter comparison of the two result lists.
        if (this != other) {
            if (other instanceof ValidationResponse) {
                ValidationResponse response = (ValidationResponse) other;
                if ((Boolean) CallRouter.obfuscate(818, null, new Object[]{this.results, response.results})) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
