/*
 * Declares the map UI switches reachable over binder as eight is/set pairs: rotate, scroll, tilt
 * and zoom gestures, zoom controls, compass, map toolbar and my-location button. Each getter has
 * one matching setter that takes a boolean, and every call declares RemoteException.
 */
package maps.internal.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsDelegate extends IInterface
{
    /**
     * All getters come first and the setters follow in a different order, so pairs are not
     * adjacent. For example, isCompassEnabled pairs with setCompassEnabled further down.
     */
    public abstract boolean isRotateGesturesEnabled() throws RemoteException;
    public abstract boolean isScrollGesturesEnabled() throws RemoteException;
    public abstract boolean isTiltGesturesEnabled() throws RemoteException;
    public abstract boolean isZoomControlsEnabled() throws RemoteException;
    public abstract boolean isCompassEnabled() throws RemoteException;
    public abstract boolean isMapToolbarEnabled() throws RemoteException;
    public abstract boolean isMyLocationButtonEnabled() throws RemoteException;
    public abstract boolean isZoomGesturesEnabled() throws RemoteException;
    public abstract void setCompassEnabled(boolean enabled) throws RemoteException;
    public abstract void setMapToolbarEnabled(boolean enabled) throws RemoteException;
    public abstract void setMyLocationButtonEnabled(boolean enabled) throws RemoteException;
    public abstract void setRotateGesturesEnabled(boolean enabled) throws RemoteException;
    public abstract void setScrollGesturesEnabled(boolean enabled) throws RemoteException;
    public abstract void setTiltGesturesEnabled(boolean enabled) throws RemoteException;
    public abstract void setZoomControlsEnabled(boolean enabled) throws RemoteException;
    public abstract void setZoomGesturesEnabled(boolean enabled) throws RemoteException;
}
