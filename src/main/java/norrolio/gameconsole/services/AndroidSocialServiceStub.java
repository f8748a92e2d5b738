/*
 * Standard Binder stub for AndroidSocialService. The constructor registers this object under
 * DESCRIPTOR. asInterface returns it directly when local, or wraps a remote binder in Proxy.
 * onTransact unpacks each call on the service side. Proxy and onTransact must agree on the codes
 * and on each Parcel's order: interface token first, then either a presence int and the Intent, or
 * the package string.
 */
package norrolio.gameconsole.services;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder side of AndroidSocialService: the console extends it, and the game reaches it through
 * asInterface, directly in the same process or through Proxy across processes.
 */
public abstract class AndroidSocialServiceStub
extends Binder
implements AndroidSocialService
{
  static final String DESCRIPTOR = "norrolio.gameconsole.services.AndroidSocialService";
  /**
   * Codes count up from FIRST_CALL_TRANSACTION, and both sides must number them the same way.
   */
  static final int SEND_INTENT = IBinder.FIRST_CALL_TRANSACTION;
  static final int DISCONNECT = IBinder.FIRST_CALL_TRANSACTION + 1;
  static final int SEND_PACKAGE = IBinder.FIRST_CALL_TRANSACTION + 2;

  public AndroidSocialServiceStub()
  {
    // Registers this object so that queryLocalInterface with DESCRIPTOR finds it within the same
    // process.
    attachInterface(this, DESCRIPTOR);
  }

  /** Null gives null. */
  public static AndroidSocialService asInterface(IBinder binder)
  {
    if (binder == null)
    {
      return null;
    }
    android.os.IInterface local = binder.queryLocalInterface(DESCRIPTOR);
    // Same process: calls go straight to the object with no marshalling.
    if (local instanceof AndroidSocialService)
    {
      return (AndroidSocialService) local;
    }
    return new Proxy(binder);
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
  throws RemoteException
  {
    switch (code)
    {
      // Answers Binder's query for the interface descriptor.
      case INTERFACE_TRANSACTION:
        reply.writeString(DESCRIPTOR);
        return true;
      case SEND_INTENT:
        // Throws SecurityException when the Parcel's token is not DESCRIPTOR.
        data.enforceInterface(DESCRIPTOR);
        // Reads the presence int Proxy writes: 0 means a null Intent, and anything else means an
        // Intent follows.
        Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
        String result = sendIntent(intent);
        // The status goes before the result, so Proxy's readException reads it first.
        reply.writeNoException();
        reply.writeString(result);
        return true;
      case DISCONNECT:
        data.enforceInterface(DESCRIPTOR);
        disconnect();
        reply.writeNoException();
        return true;
      case SEND_PACKAGE:
        data.enforceInterface(DESCRIPTOR);
        sendPackage(data.readString());
        reply.writeNoException();
        return true;
      default:
        // Codes not handled here get Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
  }

  private static final class Proxy
  implements AndroidSocialService
  {
    private final IBinder remote;

    Proxy(IBinder remote)
    {
      this.remote = remote;
    }

    @Override
    public IBinder asBinder()
    {
      return remote;
    }

    @Override
    public String sendIntent(Intent intent) throws RemoteException
    {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(DESCRIPTOR);
      data.writeInt(intent != null ? 1 : 0);
      // The Intent is written only when present, matching the 0 or 1 flag that onTransact reads.
      if (intent != null)
      {
        intent.writeToParcel(data, 0);
      }
      // call has already recycled data. The reply is recycled in finally after the string is read.
      Parcel reply = call(SEND_INTENT, data);
      try
      {
        return reply.readString();
      }
      finally
      {
        reply.recycle();
      }
    }

    @Override
    public void disconnect() throws RemoteException
    {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(DESCRIPTOR);
      // There is no result to read, so the reply is recycled as soon as call has checked it.
      call(DISCONNECT, data).recycle();
    }

    @Override
    public void sendPackage(String packageName) throws RemoteException
    {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(DESCRIPTOR);
      data.writeString(packageName);
      call(SEND_PACKAGE, data).recycle();
    }

    /** Sends data (recycled here) and returns the checked reply, which the caller recycles. */
    private Parcel call(int code, Parcel data) throws RemoteException
    {
      Parcel reply = Parcel.obtain();
      try
      {
        // Flags 0 makes this a blocking two-way call that waits for the reply.
        remote.transact(code, data, reply, 0);
        // Rethrows any exception the service side wrote into the reply.
        reply.readException();
        return reply;
      }
      catch (RemoteException | RuntimeException e)
      {
        // On failure the caller never receives the reply, so it is recycled here.
        reply.recycle();
        throw e;
      }
      finally
      {
        // data is recycled on every path, success or failure.
        data.recycle();
      }
    }
  }
}
