/*
 * Client-side Binder proxy that calls the install-referrer service through transaction code 1,
 * marshalling a Bundle in and out by hand.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * IGetInstallReferrerService 的 Binder 代理
 */
public final class ReferrerServiceProxy implements AttemptResultCallback, IInterface {

    public final IBinder remote;

    public ReferrerServiceProxy(final IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public Bundle getInstallReferrer(final Bundle bundle) throws RemoteException {
        Parcel source = Parcel.obtain();
        source.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        // The leading 1 marks a non-null Bundle, mirroring the null check on the reply. A null
        // bundle would throw a NullPointerException on the next line.
        source.writeInt(1);
        bundle.writeToParcel(source, 0);
        Parcel reply = Parcel.obtain();
        Bundle result;
        try {
            remote.transact(1, source, reply, 0);
            reply.readException();
            // readException rethrows any exception the service wrote into the reply. A 0 flag then
            // yields null instead of a Bundle.
            result = reply.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(reply);
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            source.recycle();
        }
        // On success, reply is recycled only after the result has been read from it.
        reply.recycle();
        return result;
    }

}
