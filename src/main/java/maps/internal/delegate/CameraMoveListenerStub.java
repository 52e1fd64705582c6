/*
 * Receives the camera-move notification over binder and forwards it to the listener of the
 * concrete subclass. Only transaction code 1 is handled, and any other code returns false without
 * writing a reply.
 */
package maps.internal.delegate;

import android.os.Parcel;

import maps.CameraMoveListener;
import maps.model.internal.BinderStub;

public abstract class CameraMoveListenerStub extends BinderStub
{
    public CameraMoveListenerStub()
    {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel parcel1)
    {
        switch(code)
        {
        default:
            return false;

        // The cast requires the runtime object to be a CameraMoveListener, or it throws
        // ClassCastException.
        case 1:
            ((CameraMoveListener)this).listener.onCameraMove();
            break;
        }
        parcel1.writeNoException();
        return true;
    }
}
