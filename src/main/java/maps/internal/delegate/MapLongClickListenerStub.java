/*
 * Receives a map long click over binder. Code 1 reads a LatLng with LatLng.CREATOR and hands it to
 * the listener of the concrete MapLongClickListener subclass, and other codes return false.
 */
package maps.internal.delegate;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import maps.MapLongClickListener;
import maps.model.internal.BinderStub;
import maps.model.internal.ParcelHelper;

public abstract class MapLongClickListenerStub extends BinderStub
{
    public MapLongClickListenerStub()
    {
        super("com.google.android.gms.maps.internal.IOnMapLongClickListener");
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel parcel1)
    {
        switch(code)
        {
        default:
            return false;

        case 1:
            LatLng latlng = (LatLng)ParcelHelper.readParcelable(parcel, LatLng.CREATOR);
            // This follows the single LatLng argument and precedes the listener call.
            ParcelHelper.enforceNoDataAvail(parcel);
            ((MapLongClickListener)this).listener.onMapLongClick(latlng);
            break;
        }
        parcel1.writeNoException();
        return true;
    }
}
