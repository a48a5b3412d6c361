/*
 * Server-side Binder base that registers itself under a descriptor and hands each incoming
 * transaction to a subclass's dispatchTransaction.
 */
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for Binder RPC server implementations.
 */
public abstract class InterfaceStub extends Binder implements IInterface {
  protected InterfaceStub(String descriptor) {
    attachInterface(this, descriptor);
  }

  @Override public final boolean onTransact(int code, Parcel args,
      Parcel result, int flags) throws RemoteException {
    // Codes above the user range go to the framework's handling first and reach
    // dispatchTransaction only if that returns false, with no interface token check.
    if (code > IBinder.LAST_CALL_TRANSACTION) {
      if (super.onTransact(code, args, result, flags)) return true;
    } else {
      // A user call whose interface token does not match this descriptor throws here, before
      // dispatch.
      args.enforceInterface(getInterfaceDescriptor());
    }

    return dispatchTransaction(code, args, result, flags);
  }

  protected abstract boolean dispatchTransaction(int code, Parcel args,
      Parcel result, int flags);

  @Override public final IBinder asBinder() {
    return this;
  }
}
