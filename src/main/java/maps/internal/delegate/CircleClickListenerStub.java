/*
 * Receives a circle-click callback over binder. It hands the listener of the concrete
 * CircleClickListener subclass a Circle built on the clicked circle's delegate. Only code 1 is
 * handled, and other codes return false.
 */
package maps.internal.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import maps.CircleClickListener;
import maps.model.Circle;
import maps.model.internal.BinderStub;
import maps.model.internal.CircleDelegate;
import maps.model.internal.CircleDelegateProxy;
import maps.model.internal.ParcelHelper;

public abstract class CircleClickListenerStub extends BinderStub
{
    public CircleClickListenerStub()
    {
        super("com.google.android.gms.maps.internal.IOnCircleClickListener");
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
            Object circleDelegate = null;

            // queryLocalInterface yields the object itself when the binder lives in this process,
            // so a local CircleDelegate is used directly. Any other binder is wrapped in a
            // CircleDelegateProxy. A null binder leaves the delegate null, and the Circle is then
            // built with null.
            if(binder != null)
            {
                IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
                if(iInterface instanceof CircleDelegate)
                	circleDelegate = ((CircleDelegate)iInterface);
                else
                	circleDelegate = new CircleDelegateProxy(binder);
            }
            // This runs after the only argument is read and before the listener is invoked.
            ParcelHelper.enforceNoDataAvail(parcel);
        	((CircleClickListener)this).listener.onCircleClick(new Circle(((CircleDelegate) (circleDelegate))));
            break;
        }
        parcel1.writeNoException();
        return true;
    }
}
