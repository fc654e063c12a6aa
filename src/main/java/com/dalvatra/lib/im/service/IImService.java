/*
 * Declares the single binder call isRunning and both of its sides. Stub is extended by the service
 * and answers incoming transactions in onTransact. Proxy is returned by asInterface for a binder
 * from another process and packs each call into parcels. Both sides must agree on DESCRIPTOR and
 * on TRANSACTION_isRunning.
 */
package com.dalvatra.lib.im.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of IMService, used by WatchService to check that IMService is alive.
 * Written in the form the aidl tool gives an interface with one method.
 */
public interface IImService extends IInterface {

    boolean isRunning() throws RemoteException;

    abstract class Stub extends Binder implements IImService {
        private static final String DESCRIPTOR = "com.dalvatra.lib.im.service.IImService";
        /**
         * First code of the user range; the proxy sends it and onTransact dispatches on it.
         */
        static final int TRANSACTION_isRunning = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers this object under DESCRIPTOR, so that queryLocalInterface in asInterface
            // finds it within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local object when the binder lives in this process, otherwise a proxy.
         */
        public static IImService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IImService) {
                return (IImService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's query for the name of the interface this binder
                // implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_isRunning:
                    // Throws for a parcel whose interface token is not DESCRIPTOR, the token the
                    // proxy writes first.
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isRunning();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true; the proxy treats any non-zero
                    // value as true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IImService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isRunning() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isRunning, data, reply, 0);
                    // Throws here if the remote side wrote an exception instead of the
                    // no-exception marker.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    // Both parcels come from a shared pool and go back to it even when the
                    // transaction throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
