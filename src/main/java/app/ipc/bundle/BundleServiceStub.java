/*
 * Server-side base for BundleService. A subclass implements exchangeBundle, and onTransact decodes
 * each incoming call, invokes it and writes the reply in the layout BundleServiceProxy writes and
 * reads. asInterface hands in-process callers the object itself, found through the interface token
 * the constructor attaches, and wraps any other binder in a BundleServiceProxy.
 */
package app.ipc.bundle;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import runtime.strings.StringDecryptor;

public abstract class BundleServiceStub extends Binder implements BundleService {

    /**
     * Registers this object under the interface token, so asInterface finds it locally.
     */
    public BundleServiceStub() {
        attachInterface(this, StringDecryptor.decryptString("06524a8c7ae3e9033bff46abda2324dc92b190672a88ba1eeb3b21ad6708774d5fb62fafc75c0e385562c2ebcbccfac36f3b42bbd01a6662ad462441f1697d118eaf76844137d002f6abfc5ab70e47fe"));
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static BundleService asInterface(IBinder binder)
    {
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(StringDecryptor.decryptString("06524a8c7ae3e9033bff46abda2324dc92b190672a88ba1eeb3b21ad6708774d5fb62fafc75c0e385562c2ebcbccfac36f3b42bbd01a6662ad462441f1697d118eaf76844137d002f6abfc5ab70e47fe"));
        // A local match skips parceling entirely, and calls go straight to exchangeBundle.
        if (local != null && local instanceof BundleService) {
            return (BundleService) local;
        }
        return new BundleServiceProxy(binder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
        Bundle bundle;
        switch (code) {
            case IBinder.FIRST_CALL_TRANSACTION:
                // enforceInterface checks the token the proxy wrote before any arguments are read.
                data.enforceInterface(StringDecryptor.decryptString("06524a8c7ae3e9033bff46abda2324dc92b190672a88ba1eeb3b21ad6708774d5fb62fafc75c0e385562c2ebcbccfac36f3b42bbd01a6662ad462441f1697d118eaf76844137d002f6abfc5ab70e47fe"));
                if (data.readInt() != 0) {
                    bundle = Bundle.CREATOR.createFromParcel(data);
                } else {
                    bundle = null;
                }

                bundle = this.exchangeBundle(bundle);
                // The no-exception marker must come before the result, because the proxy calls
                // readException first.
                reply.writeNoException();
                if (bundle != null) {
                    reply.writeInt(1);
                    // PARCELABLE_WRITE_RETURN_VALUE marks this write as a return value.
                    bundle.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }

                return true;
            case IBinder.INTERFACE_TRANSACTION:
                // An interface query is answered with the same token the proxy writes and the stub
                // enforces.
                reply.writeString(StringDecryptor.decryptString("06524a8c7ae3e9033bff46abda2324dc92b190672a88ba1eeb3b21ad6708774d5fb62fafc75c0e385562c2ebcbccfac36f3b42bbd01a6662ad462441f1697d118eaf76844137d002f6abfc5ab70e47fe"));
                return true;
            default:
                // Any other code falls through to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }

}
