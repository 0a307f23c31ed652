package app.ipc.bundle;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface that sends one Bundle and returns the answer.
 */
public interface BundleService extends IInterface {

    Bundle exchangeBundle(Bundle bundle) throws RemoteException;
}
