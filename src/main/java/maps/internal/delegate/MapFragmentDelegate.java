/*
 * Declares the map-fragment calls that cross binder: lifecycle methods that receive or save a
 * Bundle, getView returning an ObjectWrapper, and getMapAsync. The MapReadyCallback passed to
 * getMapAsync is the type that MapReadyCallbackStub casts itself to when it delivers a GoogleMap.
 */
package maps.internal.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import maps.MapReadyCallback;
import maps.dynamic.ObjectWrapper;

public interface MapFragmentDelegate extends IInterface
{
    public abstract ObjectWrapper getView() throws RemoteException;
    public abstract void onDestroy() throws RemoteException;
    public abstract void onLowMemory() throws RemoteException;
    public abstract void onCreate(Bundle savedInstanceState) throws RemoteException;
    public abstract void onPause() throws RemoteException;
    public abstract void onResume() throws RemoteException;
    public abstract void onSaveInstanceState(Bundle outState) throws RemoteException;
    public abstract void getMapAsync(MapReadyCallback callback) throws RemoteException;
}
