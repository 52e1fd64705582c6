/*
 * Receives a ground-overlay click over binder. It passes a GroundOverlay built on the overlay's
 * delegate to the listener of the concrete GroundOverlayClickListener subclass. Only code 1 is
 * handled, and other codes return false without writing a reply.
 */
package maps.internal.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import maps.GroundOverlayClickListener;
import maps.model.GroundOverlay;
import maps.model.internal.BinderStub;
import maps.model.internal.GroundOverlayDelegate;
import maps.model.internal.GroundOverlayDelegateProxy;
import maps.model.internal.ParcelHelper;

public abstract class GroundOverlayClickListenerStub extends BinderStub
{
    public GroundOverlayClickListenerStub()
    {
        super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener");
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
            Object groundOverlayDelegate = null;

            // A binder from this process yields its own GroundOverlayDelegate through
            // queryLocalInterface. Any other binder is wrapped in a GroundOverlayDelegateProxy. A
            // null binder leaves the delegate null, and the GroundOverlay is then constructed with
            // null.
            if(binder != null)
            {
                IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
                if(iInterface instanceof GroundOverlayDelegate)
                	groundOverlayDelegate = ((GroundOverlayDelegate)iInterface);
                else
                	groundOverlayDelegate = new GroundOverlayDelegateProxy(binder);
            }
            // The argument is read before this call, and the listener runs only after it.
            ParcelHelper.enforceNoDataAvail(parcel);
        	((GroundOverlayClickListener)this).listener.onGroundOverlayClick(new GroundOverlay(((GroundOverlayDelegate)groundOverlayDelegate)));
            break;
        }
        parcel1.writeNoException();
        return true;
    }
}
