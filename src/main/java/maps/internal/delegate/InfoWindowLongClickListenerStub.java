/*
 * Receives an info-window long click over binder. Code 1 reads the marker's binder, converts it
 * with MarkerDelegateStub.asInterface and passes a Marker wrapping it to the listener of the
 * concrete InfoWindowLongClickListener subclass. Other codes return false.
 */
package maps.internal.delegate;

import android.os.IBinder;
import android.os.Parcel;

import maps.InfoWindowLongClickListener;
import maps.model.Marker;
import maps.model.internal.BinderStub;
import maps.model.internal.MarkerDelegate;
import maps.model.internal.MarkerDelegateStub;
import maps.model.internal.ParcelHelper;

public abstract class InfoWindowLongClickListenerStub extends BinderStub
{
    public InfoWindowLongClickListenerStub()
    {
        super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener");
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel parcel1)
    {
        switch(code)
        {
        default:
            return false;

        case 1:
            IBinder binder = parcel.readStrongBinder();
            Object markerDelegate = MarkerDelegateStub.asInterface(binder);
            // This runs once the only argument is read and before the listener is invoked.
            ParcelHelper.enforceNoDataAvail(parcel);
            ((InfoWindowLongClickListener)this).listener.onInfoWindowLongClick(new Marker(((MarkerDelegate) (markerDelegate))));
            break;
        }
        parcel1.writeNoException();
        return true;
    }
}
