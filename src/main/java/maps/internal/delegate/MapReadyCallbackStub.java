/*
 * Receives the map-ready callback over binder. It gives the callback field of the concrete
 * MapReadyCallback subclass a GoogleMap built on the received map delegate. Only code 1 is
 * handled, and other codes return false.
 */
package maps.internal.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import maps.GoogleMap;
import maps.MapReadyCallback;
import maps.model.internal.BinderStub;
import maps.model.internal.ParcelHelper;

public abstract class MapReadyCallbackStub extends BinderStub
{
    public MapReadyCallbackStub()
    {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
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
            Object googleMapDelegate = null;
            
            // A binder from this process yields its own GoogleMapDelegate through
            // queryLocalInterface. Any other binder is wrapped in a GoogleMapProxy. A null binder
            // leaves the delegate null, and the GoogleMap is then built with null.
            if(binder != null)
            {
                IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                if(iInterface instanceof GoogleMapDelegate)
                	googleMapDelegate = (GoogleMapDelegate) iInterface;
                else googleMapDelegate = new GoogleMapProxy(binder);
            }
            // This runs after the binder is read and before onMapReady.
            ParcelHelper.enforceNoDataAvail(parcel);
            ((MapReadyCallback)this).callback.onMapReady(new GoogleMap(((GoogleMapDelegate) (googleMapDelegate))));
            break;
        }
        parcel1.writeNoException();
        return true;
    }
}
