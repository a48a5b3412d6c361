package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for Binder RPC client implementations.
 * Obscures the dynamic recycling of {@link Parcel}.
 */
public abstract class BinderProxy implements IInterface {
  /**
   * remote is returned by asBinder() and receives every transaction; descriptor is the token
   * written at the head of each request parcel.
   */
  private final IBinder remote;
  private final String descriptor;

  protected BinderProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  @Override public final IBinder asBinder() {
    return remote;
  }

  /**
   * Sends a transaction without expecting a reply, using the given transaction
   * {@code code}; a failure to send is rethrown unchecked.
   */
  protected final void transactOneWay(int code, Parcel args) {
    try {
      // One-way: no reply parcel is passed and the call does not wait for the service.
      remote.transact(code, args, null, IBinder.FLAG_ONEWAY);
    } catch (RemoteException re) {
      throw rethrowUnchecked(re);
    } finally {
      // args is recycled even when sending fails, so callers must not touch it after this call.
      args.recycle();
    }
  }

  /** Builds the Binder request parcel, with the descriptor header prepended. */
  protected final Parcel obtainRequestParcel() {
    Parcel result = Parcel.obtain();
    // This token has to match the descriptor the receiving stub enforces, or the call is rejected
    // there.
    result.writeInterfaceToken(descriptor);
    return result;
  }

  /** Sends a request & propagates the service's {@link Exception}. */
  protected final void transactAndReadException(int code, Parcel args)
      throws RemoteException {
    Parcel result = Parcel.obtain();
    try {
      remote.transact(code, args, result, 0);
      // Rethrows an exception the service wrote into the reply; both parcels are still recycled in
      // the finally block.
      result.readException();
    } finally {
      args.recycle();
      result.recycle();
    }
  }

  /** Throws {@code thrown} without the compiler requiring it to be declared. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The cast is unchecked and erased, so the original throwable propagates as is; the return
    // type only lets callers write "throw".
    throw (T) thrown;
  }
}
