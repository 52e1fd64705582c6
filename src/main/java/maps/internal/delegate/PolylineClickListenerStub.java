/*
 * Receives a polyline click over binder. It passes a Polyline built on the polyline's delegate to
 * the listener of the concrete PolylineClickListener subclass. Only code 1 is handled, and other
 * codes return false.
 */
package maps.internal.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import maps.PolylineClickListener;
import maps.model.Polyline;
import maps.model.internal.BinderStub;
import maps.model.internal.ParcelHelper;
import maps.model.internal.PolylineDelegate;
import maps.model.internal.PolylineDelegateProxy;

public abstract class PolylineClickListenerStub extends BinderStub
{
    public PolylineClickListenerStub()
    {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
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
            Object polylineDelegate = null;
            
            // A binder from this process yields its own PolylineDelegate through
            // queryLocalInterface. Any other binder is wrapped in a PolylineDelegateProxy. A null
            // binder leaves the delegate null, and the Polyline is then constructed with null.
            if(binder != null)
            {
                IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
                if(iInterface instanceof PolylineDelegate)
                	polylineDelegate = ((PolylineDelegate)iInterface);
                else
                	polylineDelegate = new PolylineDelegateProxy(binder);
            }
            // This runs after the binder argument is read and before the listener is called.
            ParcelHelper.enforceNoDataAvail(parcel);
        	((PolylineClickListener)this).listener.onPolylineClick(new Polyline(((PolylineDelegate) (polylineDelegate))));
            break;
        }
        
        parcel1.writeNoException();
        return true;
    }
}
