package ad.session;

import runtime.calls.CallRouter;
import runtime.strings.StringDecryptor;

/**
 * Rappresenta una coppia nome-valore.
 */
public class NameValuePair {

    /**
     * Crea una nuova coppia nome-valore.
     * 
     * @param name Il nome della coppia.
     * @param value Il valore della coppia.
     * @return L'istanza creata di NameValuePair
     */
    public static NameValuePair of(final String name, final String value) {
        // The name and the value are each passed with a message string to CallRouter, name first.
        // The pair is built only if both calls return normally.
        CallRouter.obfuscate(154, null,
                new Object[]{name, StringDecryptor.decryptString("6fe97f9374aef76107781f5bac31f0861f566b334fb55f382ddc8ef4785a2884")});
        CallRouter.obfuscate(155, null,
                new Object[]{value, StringDecryptor.decryptString("f748667ccb492804489240500487f63c998f0f2b3397aed7ed6141fa92c1d9ce")});

        return new NameValuePair(name, value);
    }

    private final String name;

    private final String value;

    /**
     * The constructor is private, so instances come only from of(). The fields are final, so a
     * pair never changes after creation.
     */
    private NameValuePair(final String name, final String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Ottiene il nome della coppia nome-valore.
     * 
     * @return Il nome della coppia
     */
    public String getName() {
        return name;
    }

    /**
     * Ottiene il valore della coppia nome-valore.
     * 
     * @return Il valore della coppia
     */
    public String getValue() {
        return value;
    }
}
