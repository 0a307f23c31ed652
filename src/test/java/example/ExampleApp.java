/*
 * Runs the public calls the way a host app would and prints each result, or the exception's class
 * and message when the call throws, so that one failing step does not stop the rest. It tries
 * activation and prints the active flag, then builds a spec and a WebView session context with
 * reference "ref" and prints the spec JSON and the owner type. It then tries to create an
 * animation, prints a script injected into a small page, and sends a bundle through the app's own
 * greeting service.
 */
package example;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.session.AdSessionContext;
import ad.session.Animation;
import ad.session.Mode;
import ad.session.NameValuePair;
import ad.session.TransitionSpec;
import app.ipc.bundle.BundleServiceStub;
import app.webbridge.ScriptInjector;
import app.webbridge.Sdk;

/**
 * Plays the host app under Robolectric and prints what each call returns:
 * mvn -q test -Dtest=ExampleApp
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {

    /** The app's own bundle service: echoes the bundle with a greeting added. */
    static class GreetingService extends BundleServiceStub {
        @Override
        public Bundle exchangeBundle(Bundle bundle) {
            // The answer starts as a copy of the request, so it keeps "name" next to the new
            // greeting.
            Bundle answer = new Bundle(bundle);
            answer.putString("greeting", "hello " + bundle.getString("name"));
            return answer;
        }
    }

    private static void print(String call, Object result) {
        System.out.println(call + " -> " + result);
    }

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Activation can throw here, and catching it lets the run go on to the later calls.
        try {
            print("Sdk.activate(Sdk.getVersion(), context)", Sdk.activate(Sdk.getVersion(), context));
        } catch (RuntimeException e) {
            print("Sdk.activate(Sdk.getVersion(), context)", e.getClass().getSimpleName() + ": " + e.getMessage());
        }
        print("Sdk.isActive()", Sdk.isActive());

        NameValuePair partner = NameValuePair.of("example-partner", "1.0");
        TransitionSpec spec = TransitionSpec.create(Mode.NONE, Mode.NONE, false);
        AdSessionContext sessionContext = AdSessionContext.createWithView(partner, new WebView(context), "ref");
        print("TransitionSpec.toJson()", spec.toJson());
        print("AdSessionContext.getOwnerType()", sessionContext.getOwnerType());
        // Animation.create can throw while the SDK is inactive, so its failure is printed like a
        // result.
        try {
            print("Animation.create(spec, context)", Animation.create(spec, sessionContext));
        } catch (RuntimeException e) {
            print("Animation.create(spec, context)", e.getClass().getSimpleName() + ": " + e.getMessage());
        }

        print("ScriptInjector.wrapAndInsert(\"track()\", page)",
                ScriptInjector.wrapAndInsert("track()", "<html><body>Hi</body></html>"));

        Bundle request = new Bundle();
        request.putString("name", "app");
        // asInterface returns a local stub as it is, so exchangeBundle runs in-process and the
        // greeting reads "hello app".
        Bundle answer = BundleServiceStub.asInterface(new GreetingService()).exchangeBundle(request);
        print("exchangeBundle(name=app).getString(\"greeting\")", answer.getString("greeting"));
    }
}
