/*
 * Receives a marker click over binder, wraps the marker's delegate in a Marker and passes it to
 * the listener of the concrete MarkerClickListener subclass. Unlike the other listener stubs here,
 * it writes the listener's boolean result into the reply.
 */
package maps.internal.delegate;

import android.os.IBinder;
import android.os.Parcel;

import maps.MarkerClickListener;
import maps.model.Marker;
import maps.model.internal.BinderStub;
import maps.model.internal.MarkerDelegate;
import maps.model.internal.MarkerDelegateStub;
import maps.model.internal.ParcelHelper;

public abstract class MarkerClickListenerStub extends BinderStub
{
    public MarkerClickListenerStub()
    {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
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
            ParcelHelper.enforceNoDataAvail(parcel);
            boolean flag = ((MarkerClickListener)this).listener.onMarkerClick(new Marker(((MarkerDelegate) (markerDelegate))));
            // The no-exception header must precede the result, because the caller reads the header
            // first. True is sent as 1 and false as 0.
            parcel1.writeNoException();
            parcel1.writeInt(flag ? 1 : 0);
            return true;
        }
    }
}
