/*
 * Client side of BundleService. exchangeBundle writes an optional Bundle into a Parcel, sends it
 * through the remote IBinder as the first call transaction and reads an optional Bundle back,
 * using the layout BundleServiceStub expects.
 */
package app.ipc.bundle;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import runtime.strings.StringDecryptor;

class BundleServiceProxy implements BundleService {

    private IBinder remote;

    BundleServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public Bundle exchangeBundle(Bundle bundle) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            // This token must match the one the stub enforces, or the remote enforceInterface call
            // rejects the transaction.
            data.writeInterfaceToken(StringDecryptor.decryptString("06524a8c7ae3e9033bff46abda2324dc92b190672a88ba1eeb3b21ad6708774d5fb62fafc75c0e385562c2ebcbccfac36f3b42bbd01a6662ad462441f1697d118eaf76844137d002f6abfc5ab70e47fe"));
            // A leading int of 1 or 0 marks whether a Bundle follows, so a null bundle crosses as
            // just the 0.
            if (bundle != null) {
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }

            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // readException rethrows any exception the remote side wrote, before the result flag
            // is read.
            reply.readException();
            Bundle result;
            if (reply.readInt() != 0) {
                result = Bundle.CREATOR.createFromParcel(reply);
            } else {
                result = null;
            }

            return result;
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
