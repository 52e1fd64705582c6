/*
 * Declares the camera-update factory calls that cross binder, each returning an ObjectWrapper
 * instead of a typed update. CameraUpdateFactoryProxy implements every method by writing its
 * arguments into a parcel under a per-method transaction code. Every method declares
 * RemoteException.
 */
package maps.internal.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import maps.dynamic.ObjectWrapper;

public interface CameraUpdateFactoryDelegate extends IInterface
{

    public abstract ObjectWrapper zoomIn()
        throws RemoteException;

    /**
     * In the proxy the int follows the bounds in the parcel.
     */
    public abstract ObjectWrapper newLatLngBoundsWithPadding(LatLngBounds latlngbounds, int i)
        throws RemoteException;

    public abstract ObjectWrapper zoomTo(float f)
        throws RemoteException;

    /**
     * CameraUpdateFactoryProxy names these parameters amount, x and y, and writes them in that
     * order.
     */
    public abstract ObjectWrapper zoomByAtPoint(float f, int i, int j)
        throws RemoteException;

    public abstract ObjectWrapper zoomBy(float f)
        throws RemoteException;

    public abstract ObjectWrapper newLatLngZoom(LatLng latlng, float f)
        throws RemoteException;

    /**
     * Both offsets are floats, and the proxy writes the first before the second.
     */
    public abstract ObjectWrapper scrollBy(float f, float f1)
        throws RemoteException;

    public abstract ObjectWrapper newLatLng(LatLng latlng)
        throws RemoteException;

    public abstract ObjectWrapper newCameraPosition(CameraPosition cameraposition)
        throws RemoteException;

    public abstract ObjectWrapper zoomOut()
        throws RemoteException;
}
