/*
 * Declares conversion between screen points and map coordinates over binder, plus the visible
 * region. The two directions use different wrapper types: ObjectWrapperImpl going in and
 * ObjectWrapper coming out. ProjectionProxy implements it.
 */
package maps.internal.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import maps.dynamic.ObjectWrapper;
import maps.dynamic.ObjectWrapperImpl;
import maps.model.VisibleRegion;

public interface ProjectionDelegate extends IInterface
{
    public abstract LatLng fromScreenLocation(ObjectWrapperImpl point) throws RemoteException;
    public abstract VisibleRegion getVisibleRegion() throws RemoteException;
    public abstract ObjectWrapper toScreenLocation(LatLng paramLatLng) throws RemoteException;
}
