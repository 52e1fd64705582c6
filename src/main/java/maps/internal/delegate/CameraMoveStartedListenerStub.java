/*
 * Receives the camera-move-started notification over binder. Code 1 reads one int and passes it
 * unchanged to the listener of the concrete CameraMoveStartedListener subclass, and other codes
 * return false.
 */
package maps.internal.delegate;

import android.os.Parcel;

import maps.CameraMoveStartedListener;
import maps.model.internal.BinderStub;
import maps.model.internal.ParcelHelper;

public abstract class CameraMoveStartedListenerStub extends BinderStub
{
    public CameraMoveStartedListenerStub()
    {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel parcel1)
    {
        switch(code)
        {
        default:
            return false;

        case 1:
            // The int argument is read first, so enforceNoDataAvail runs after it has been
            // consumed and before the listener is called.
            int i = parcel.readInt();
            ParcelHelper.enforceNoDataAvail(parcel);
            ((CameraMoveStartedListener)this).listener.onCameraMoveStarted(i);
            break;
        }
        parcel1.writeNoException();
        return true;
    }
}
