/*
 * Receives a polygon click over binder. It passes a Polygon2 built on the polygon's delegate to
 * the listener of the concrete PolygonClickListener subclass. Only code 1 is handled, and other
 * codes return false.
 */
package maps.internal.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import maps.PolygonClickListener;
import maps.model.Polygon2;
import maps.model.internal.BinderStub;
import maps.model.internal.ParcelHelper;
import maps.model.internal.PolygonDelegate;
import maps.model.internal.PolygonDelegateProxy;

public abstract class PolygonClickListenerStub extends BinderStub
{
    public PolygonClickListenerStub()
    {
        super("com.google.android.gms.maps.internal.IOnPolygonClickListener");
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
            Object polygonDelegate = null;
            
            // A binder from this process yields its own PolygonDelegate through
            // queryLocalInterface. Any other binder is wrapped in a PolygonDelegateProxy. A null
            // binder leaves the delegate null, and the Polygon2 is built with null.
            if(binder != null)
            {
                IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
                if(iInterface instanceof PolygonDelegate)
                	polygonDelegate = ((PolygonDelegate)iInterface);
                else
                	polygonDelegate = new PolygonDelegateProxy(binder);
            }
            // This runs after the binder argument is read and before the listener is called.
            ParcelHelper.enforceNoDataAvail(parcel);
        	((PolygonClickListener)this).listener.onPolygonClick(new Polygon2(((PolygonDelegate) (polygonDelegate))));
            break;
        }
        
        parcel1.writeNoException();
        return true;
    }
}
