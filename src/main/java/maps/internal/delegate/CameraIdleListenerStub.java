/*
 * Receives the camera-idle notification over binder and forwards it to the listener of the
 * concrete subclass. Transaction code 1 is the only code handled, and any other code returns false
 * without touching the reply.
 */
package maps.internal.delegate;

import android.os.Parcel;

import maps.CameraIdleListener;
import maps.model.internal.BinderStub;

public abstract class CameraIdleListenerStub extends BinderStub
{
    public CameraIdleListenerStub()
    {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel parcel1)
    {
        switch(code)
        {
        default:
            return false;

        // The cast requires the runtime object to be a CameraIdleListener, or it throws
        // ClassCastException.
        case 1:
            ((CameraIdleListener)this).listener.onCameraIdle();
            break;
        }
        parcel1.writeNoException();
        return true;
    }
}
