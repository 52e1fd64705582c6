/*
 * Receives marker drag events over binder: code 1 is drag start, 2 is drag and 3 is drag end. Each
 * case reads the marker's binder, converts it with MarkerDelegateStub.asInterface and hands a new
 * Marker to the matching method of the concrete MarkerDragListener subclass's listener. Other
 * codes return false.
 */
package maps.internal.delegate;

import android.os.IBinder;
import android.os.Parcel;

import maps.MarkerDragListener;
import maps.model.Marker;
import maps.model.internal.BinderStub;
import maps.model.internal.MarkerDelegate;
import maps.model.internal.MarkerDelegateStub;
import maps.model.internal.ParcelHelper;

public abstract class MarkerDragListenerStub extends BinderStub
{
    public MarkerDragListenerStub()
    {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel parcel1)
    {
        // These are declared outside the switch so the three cases can share them, and each case
        // assigns both before use.
        IBinder binder;
        Object markerDelegate;
        switch(code)
        {
        default:
            return false;

        case 1:
            binder = parcel.readStrongBinder();
            markerDelegate = MarkerDelegateStub.asInterface(binder);
            ParcelHelper.enforceNoDataAvail(parcel);
            ((MarkerDragListener)this).listener.onMarkerDragStart(new Marker(((MarkerDelegate) (markerDelegate))));
            break;

        case 2:
        	binder = parcel.readStrongBinder();
            markerDelegate = MarkerDelegateStub.asInterface(binder);
            ParcelHelper.enforceNoDataAvail(parcel);
            ((MarkerDragListener)this).listener.onMarkerDrag(new Marker(((MarkerDelegate) (markerDelegate))));
            break;

        case 3:
            binder = parcel.readStrongBinder();
            markerDelegate = MarkerDelegateStub.asInterface(binder);
            ParcelHelper.enforceNoDataAvail(parcel);
            ((MarkerDragListener)this).listener.onMarkerDragEnd(new Marker(((MarkerDelegate) (markerDelegate))));
            break;
        }
        // All three handled cases reach this point, while the default case returns before writing
        // anything to the reply.
        parcel1.writeNoException();
        return true;
    }
}
