/*
 * Exercises the Binder plumbing of the bundle service with an in-process stub that doubles an int.
 * asInterface returns a local stub unchanged and null for null. A proxy built on the stub sends a
 * bundle and reads back the answer; a null bundle comes back as null, and asBinder returns the
 * binder the proxy was built on.
 */
package app.ipc.bundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleServiceTest {

    /** The service: answers with the sent value doubled, or null for no bundle. */
    private static class DoublingService extends BundleServiceStub {
        @Override
        public Bundle exchangeBundle(Bundle bundle) {
            // A null request gives a null answer, which is what the proxy is expected to return
            // for exchangeBundle(null).
            if (bundle == null) {
                return null;
            }
            Bundle answer = new Bundle();
            answer.putInt("value", bundle.getInt("value") * 2);
            return answer;
        }
    }

    @Test
    public void localStubIsReturnedAndProxySendsThroughTransact() throws RemoteException {
        DoublingService service = new DoublingService();
        assertSame(service, BundleServiceStub.asInterface(service));
        assertNull(BundleServiceStub.asInterface(null));

        BundleService proxy = new BundleServiceProxy(service);
        Bundle sent = new Bundle();
        sent.putInt("value", 21);
        // The proxy passes the bundle to the stub and reads the stub's answer: 21 doubled gives
        // 42.
        assertEquals(42, proxy.exchangeBundle(sent).getInt("value"));
        assertNull(proxy.exchangeBundle(null));
        assertSame(service, proxy.asBinder());
    }
}
