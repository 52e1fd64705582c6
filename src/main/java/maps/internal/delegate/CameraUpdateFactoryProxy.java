/*
 * Client side of the camera-update factory binder interface. Each method obtains a data parcel
 * from BinderProxy, writes its arguments in a fixed order and sends them with a method-specific
 * code. ObjectWrapperFactory then decodes the reply into an ObjectWrapper. The codes run from 1
 * for zoomOut to 10 for newLatLngBoundsWithPadding. The codes and the argument order must match
 * what the remote implementation reads, or the call reaches the wrong method or misreads its
 * arguments.
 */
package maps.internal.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import maps.common.ObjectWrapperFactory;
import maps.dynamic.ObjectWrapper;
import maps.model.internal.BinderProxy;
import maps.model.internal.ParcelHelper;

public final class CameraUpdateFactoryProxy extends BinderProxy implements CameraUpdateFactoryDelegate
{
    /**
     * The descriptor names the remote interface this proxy talks to.
     */
    public CameraUpdateFactoryProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }
    
    @Override
    public final ObjectWrapper newLatLng(LatLng latLng)
    throws RemoteException
    {
        Parcel parcel = obtainData();
        ParcelHelper.writeParcelable(parcel, latLng);
        // The same local variable is reused for the reply, so after this line parcel refers to the
        // reply and not to the data.
        parcel = transactAndReply(parcel, 8);
        return ObjectWrapperFactory.readObjectWrapper(parcel);
    }

    @Override
    public final ObjectWrapper newLatLngZoom(LatLng latLng, float paramFloat)
    throws RemoteException
    {
        Parcel parcel = obtainData();
        ParcelHelper.writeParcelable(parcel, latLng);
        // The zoom float goes after the LatLng, and swapping these writes would shift what the
        // remote side reads.
        parcel.writeFloat(paramFloat);
        parcel = transactAndReply(parcel, 9);
        return ObjectWrapperFactory.readObjectWrapper(parcel);
    }

    @Override
    public final ObjectWrapper newLatLngBoundsWithPadding(LatLngBounds latLngBounds, int i)
    throws RemoteException
    {
        Parcel parcel = obtainData();
        ParcelHelper.writeParcelable(parcel, latLngBounds);
        // The padding goes after the bounds, as an int.
        parcel.writeInt(i);
        parcel = transactAndReply(parcel, 10);
        return ObjectWrapperFactory.readObjectWrapper(parcel);
    }

    @Override
    public final ObjectWrapper newCameraPosition(CameraPosition cameraPosition)
    throws RemoteException
    {
        Parcel parcel = obtainData();
        ParcelHelper.writeParcelable(parcel, cameraPosition);
        parcel = transactAndReply(parcel, 7);
        return ObjectWrapperFactory.readObjectWrapper(parcel);
    }

	@Override
	public final ObjectWrapper zoomIn() throws RemoteException {
		// No arguments are written, so the code alone selects the call: 2 here and 1 for zoomOut.
		Parcel parcel = obtainData();
        parcel = transactAndReply(parcel, 2);
        return ObjectWrapperFactory.readObjectWrapper(parcel);
	}

	@Override
	public final ObjectWrapper zoomOut() throws RemoteException {
		Parcel parcel = obtainData();
        parcel = transactAndReply(parcel, 1);
        return ObjectWrapperFactory.readObjectWrapper(parcel);
	}

	@Override
	public final ObjectWrapper zoomTo(float paramFloat) throws RemoteException {
		Parcel parcel = obtainData();
		// Only the target zoom is sent, under code 5.
		parcel.writeFloat(paramFloat);
        parcel = transactAndReply(parcel, 5);
        return ObjectWrapperFactory.readObjectWrapper(parcel);
	}

	@Override
	public final ObjectWrapper zoomByAtPoint(float amount, int x, int y) throws RemoteException {
		Parcel parcel = obtainData();
		// Writes amount, then x, then y. For example, zoomByAtPoint(2f, 100, 50) sends float 2.0,
		// int 100 and int 50 under code 6.
		parcel.writeFloat(amount);
		parcel.writeInt(x);
		parcel.writeInt(y);
        parcel = transactAndReply(parcel, 6);
        return ObjectWrapperFactory.readObjectWrapper(parcel);
	}

	@Override
	public final ObjectWrapper zoomBy(float paramFloat) throws RemoteException {
		Parcel parcel = obtainData();
		// zoomBy sends the same single float as zoomTo but under code 4, so the code decides which
		// operation runs.
		parcel.writeFloat(paramFloat);
        parcel = transactAndReply(parcel, 4);
        return ObjectWrapperFactory.readObjectWrapper(parcel);
	}

	@Override
	public final ObjectWrapper scrollBy(float x, float y) throws RemoteException {
		Parcel parcel = obtainData();
		// x is written before y, both as floats, under code 3.
		parcel.writeFloat(x);
		parcel.writeFloat(y);
        parcel = transactAndReply(parcel, 3);
        return ObjectWrapperFactory.readObjectWrapper(parcel);
	}
}
