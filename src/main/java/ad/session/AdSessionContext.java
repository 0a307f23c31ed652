/*
 * Holds the inputs for one ad session in one of two shapes, chosen by the static factory used: a
 * WebView to track, or a custom id plus a list of obstruction resources. Both factories check
 * their arguments and then call the single private constructor. That constructor derives ownerType
 * only from whether an obstruction list was passed, and copies that list into the class's own
 * list. Fields are final, and getObstructions hands out a read-only view of the copy.
 */
package ad.session;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import device.info.Preconditions;
import runtime.calls.CallRouter;
import runtime.strings.StringDecryptor;

/**
 * Contiene il contesto necessario per creare una sessione ad.
 * 
 * <p>Il contesto della sessione può essere creato in due modi:
 * <ol>
 *   <li>Passando una {@link WebView} da tracciare
 *   <li>Passando le ostruzioni da tracciare (vedi {@link WebResource})
 * </ol>
 */
public final class AdSessionContext {

    public static AdSessionContext createWithView(
            final NameValuePair partner,
            final WebView webView,
            final String customReferenceData) {

        CallRouter.obfuscate(151, null, new Object[]{partner, StringDecryptor.decryptString("e03c499c06139514dc25e0040e7f6634")});
        CallRouter.obfuscate(152, null, new Object[]{webView, StringDecryptor.decryptString("0b7231590e6dc0cc0dbcd708f28b3e2f")});
        if (customReferenceData != null) {
            // customReferenceData is checked only when present, against a 256 limit; null passes
            // through and is later returned as null.
            CallRouter.obfuscate(153, null, new Object[]{customReferenceData, 256, StringDecryptor.decryptString("3a20a6245df3c7f02aad914ef0bfb1277d3ac2d57aa7240936801dd772523ad21ad823f40211b4e42e91e35896b75d15ead87d2193dddc4ec978521cff87349c")});
        }

        // Passing null for the obstruction list is what makes the constructor choose
        // PageConfig.VIEW here.
        return new AdSessionContext(partner, webView, null, null, customReferenceData);
    }


    public static AdSessionContext createWithObstructions(
            final NameValuePair partner,
            final String customId,
            final List<WebResource> obstructions,
            final String customReferenceData) {

        // All three references must be non-null; a null obstruction list would otherwise turn this
        // context into a VIEW context with a null WebView.
        Preconditions.checkNotNull(partner, StringDecryptor.decryptString("e03c499c06139514dc25e0040e7f6634"));
        Preconditions.checkNotNull(customId, StringDecryptor.decryptString("614c5e66264a720afa041867a6ded6da1eab10e19c65c5112a8ba116ded3a67a"));
        Preconditions.checkNotNull(obstructions, StringDecryptor.decryptString("5c62847360a11cf2afcfeffa3b2be690eead3c83790007e2bff2ff0815b9ef9225a6daf6ae0234d16519ac0960dcad58"));
        if (customReferenceData != null) {
            Preconditions.checkMaxLength(customReferenceData, 256, StringDecryptor.decryptString("3a20a6245df3c7f02aad914ef0bfb1277d3ac2d57aa7240936801dd772523ad21ad823f40211b4e42e91e35896b75d15ead87d2193dddc4ec978521cff87349c"));
        }

        // A non-null list, even an empty one, yields PageConfig.OBSTRUCTIONS.
        return new AdSessionContext(partner, null, customId, obstructions, customReferenceData);
    }

    /**
     * Starts empty, so a VIEW context returns an empty list from getObstructions, never null.
     */
    private final List<WebResource> obstructions = new ArrayList<>();
    private final NameValuePair partner;
    private final WebView webView;
    private final PageConfig ownerType;
    private final String customId;
    private final String customReferenceData;

    private AdSessionContext(
            final NameValuePair partner,
            final WebView webView,
            final String customId,
            final List<WebResource> obstructions,
            final String customReferenceData) {
        this.partner = partner;
        this.webView = webView;
        this.customId = customId;
        // For example, createWithView passes null and gets VIEW, while createWithObstructions with
        // an empty list gets OBSTRUCTIONS.
        ownerType = (obstructions != null) ? PageConfig.OBSTRUCTIONS : PageConfig.VIEW;

        if (obstructions != null) {
            // Copies the elements, so later changes to the caller's list are not seen here.
            this.obstructions.addAll(obstructions);
        }
        this.customReferenceData = customReferenceData;
    }


    public NameValuePair getPartner() {
        return partner;
    }


    public List<WebResource> getObstructions() {
        return Collections.unmodifiableList(obstructions);
    }


    public WebView getWebView() {
        return webView;
    }

    public String getCustomReferenceData() {
        return customReferenceData;
    }

    public String getCustomId() {
        return customId;
    }


    public PageConfig getOwnerType() {
        return ownerType;
    }
}
