/*
 * Client side of the projection binder interface. Each method fills a data parcel from BinderProxy
 * and sends it under a fixed code: 1 for fromScreenLocation, 2 for toScreenLocation and 3 for
 * getVisibleRegion. It then decodes the reply as a parcelable or a wrapped object.
 */
package maps.internal.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import maps.common.ObjectWrapperFactory;
import maps.dynamic.ObjectWrapper;
import maps.dynamic.ObjectWrapperImpl;
import maps.model.VisibleRegion;
import maps.model.internal.BinderProxy;
import maps.model.internal.ParcelHelper;

public final class ProjectionProxy extends BinderProxy implements ProjectionDelegate
{
    public ProjectionProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }

    @Override
    public final LatLng fromScreenLocation(ObjectWrapperImpl point)
    throws RemoteException
    {
        Parcel parcel = obtainData();
        // The point is sent as a strong interface, that is as a binder, rather than as flattened
        // data.
        ParcelHelper.writeStrongInterface(parcel, point);
        parcel = transactAndReply(parcel, 1);
        Object object = (LatLng)ParcelHelper.readParcelable(parcel, LatLng.CREATOR);
        // The reply is recycled after the LatLng is read out of it, so it must not be used
        // afterwards.
        parcel.recycle();
        return ((LatLng) (object));
    }

    @Override
    public final VisibleRegion getVisibleRegion()
    throws RemoteException
    {
        // No arguments are written, so the empty data parcel goes straight to transactAndReply.
        Parcel parcel = transactAndReply(obtainData(), 3);
        Object object = (VisibleRegion)ParcelHelper.readParcelable(parcel, VisibleRegion.CREATOR);
        parcel.recycle();
        return ((VisibleRegion) (object));
    }

    @Override
    public final ObjectWrapper toScreenLocation(LatLng latLng)
    throws RemoteException
    {
        Parcel parcel = obtainData();
        ParcelHelper.writeParcelable(parcel, latLng);
        parcel = transactAndReply(parcel, 2);
        // The result comes back wrapped and is decoded by ObjectWrapperFactory, not read as a
        // parcelable.
        return ObjectWrapperFactory.readObjectWrapper(parcel);
    }
}
