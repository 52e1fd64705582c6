/*
 * Declares the map operations reachable over binder: adding shapes and overlays, moving the
 * camera, changing map settings, registering listeners, taking snapshots and removing geometry.
 * Every method declares RemoteException. The add methods return delegates for the created objects,
 * and getProjection and getUiSettings return interfaces declared in this package. The listener
 * setters take the types that this package's Stub classes cast themselves to before calling their
 * listener field, so events come back through those stubs.
 */
package maps.internal.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import maps.CameraIdleListener;
import maps.CameraMoveListener;
import maps.CameraMoveStartedListener;
import maps.CancelableCallback;
import maps.CircleClickListener;
import maps.GroundOverlayClickListener;
import maps.InfoWindowAdapter;
import maps.InfoWindowClickListener;
import maps.InfoWindowLongClickListener;
import maps.MapClickListener;
import maps.MapLongClickListener;
import maps.MarkerClickListener;
import maps.MarkerDragListener;
import maps.PolygonClickListener;
import maps.PolylineClickListener;
import maps.SnapshotCallbackHolder;
import maps.dynamic.ObjectWrapper;
import maps.dynamic.ObjectWrapperImpl;
import maps.model.CircleOptions;
import maps.model.GeometryRef;
import maps.model.GroundOverlayOptions;
import maps.model.MarkerOptions;
import maps.model.PolygonOptions;
import maps.model.PolylineOptions;
import maps.model.TileOverlayOptions;
import maps.model.internal.CircleDelegate;
import maps.model.internal.GroundOverlayDelegate;
import maps.model.internal.MarkerDelegate;
import maps.model.internal.PolygonDelegate;
import maps.model.internal.PolylineDelegate;
import maps.model.internal.TileOverlayDelegate;

public interface GoogleMapDelegate extends IInterface
{
    /**
     * Returns the CircleDelegate of the added circle. CircleClickListenerStub wraps CircleDelegate
     * instances in Circle objects when it delivers clicks.
     */
    public abstract CircleDelegate addCircle(CircleOptions options) throws RemoteException;

    public abstract GroundOverlayDelegate addGroundOverlay(GroundOverlayOptions options) throws RemoteException;

    public abstract MarkerDelegate addMarker(MarkerOptions options) throws RemoteException;

    public abstract PolygonDelegate addPolygon(PolygonOptions options) throws RemoteException;

    public abstract PolylineDelegate addPolyline(PolylineOptions options) throws RemoteException;

    public abstract TileOverlayDelegate addTileOverlay(TileOverlayOptions options) throws RemoteException;

    /**
     * clear takes no arguments and returns nothing.
     */
    public abstract void clear() throws RemoteException;

    /**
     * The parameter has the type that CameraUpdateFactoryDelegate methods return, so an update
     * built there can be passed here, to animateCameraWithDuration or to moveCamera.
     */
    public abstract void animateCamera(ObjectWrapper objectWrapper) throws RemoteException;

    /**
     * Besides the update, this variant takes an int duration and a CancelableCallback.
     */
    public abstract void animateCameraWithDuration(ObjectWrapper objectWrapper, int duration, CancelableCallback cancelableCallback) throws RemoteException;

    public abstract void moveCamera(ObjectWrapper objectWrapper) throws RemoteException;

    public abstract void setMapType(int mapType) throws RemoteException;

    /**
     * Padding is given in the order left, top, right, bottom.
     */
    public abstract void setPadding(int left, int top, int right, int bottom) throws RemoteException;

    public abstract boolean isBuildingsEnabled() throws RemoteException;

    public abstract void setBuildingsEnabled(boolean buildings) throws RemoteException;

    public abstract void setMyLocationEnabled(boolean myLocationEnabled) throws RemoteException;

    /**
     * ProjectionProxy is a binder-backed implementation of the returned interface.
     */
    public abstract ProjectionDelegate getProjection() throws RemoteException;

    public abstract UiSettingsDelegate getUiSettings() throws RemoteException;

    public abstract boolean isTrafficEnabled() throws RemoteException;

    public abstract void setTrafficEnabled(boolean trafficEnabled) throws RemoteException;

    /**
     * Unlike the other setters here, this one returns a boolean.
     */
    public abstract boolean setIndoorEnabled(boolean enabled) throws RemoteException;

    public abstract CameraPosition getCameraPosition() throws RemoteException;

    /**
     * The maximum and minimum zoom are read as floats, while the setMinZoomPreference and
     * setMaxZoomPreference preferences below are set separately.
     */
    public abstract float getMaxZoomLevel() throws RemoteException;

    public abstract float getMinZoomLevel() throws RemoteException;

    public abstract void setMinZoomPreference(float minZoomPreference) throws RemoteException;

    public abstract void setMaxZoomPreference(float maxZoomPreference) throws RemoteException;

    /**
     * Takes the LatLngBounds type that newLatLngBoundsWithPadding also accepts.
     */
    public abstract void setLatLngBoundsForCameraTarget(LatLngBounds latlngbounds) throws RemoteException;

    /**
     * MapClickListenerStub casts itself to this type and passes the clicked LatLng to onMapClick.
     */
    public abstract void setOnMapClickListener(MapClickListener onMapClickListener) throws RemoteException;

    public abstract void setOnMapLongClickListener(MapLongClickListener onMapLongClickListener) throws RemoteException;

    /**
     * MarkerClickListenerStub writes the listener's boolean back into the reply, which makes this
     * the only listener here whose result returns to the caller.
     */
    public abstract void setOnMarkerClickListener(MarkerClickListener onMarkerClickListener) throws RemoteException;

    /**
     * MarkerDragListenerStub maps codes 1, 2 and 3 to drag start, drag and drag end on this
     * listener.
     */
    public abstract void setOnMarkerDragListener(MarkerDragListener onMarkerDragListener) throws RemoteException;

    public abstract void setOnInfoWindowClickListener(InfoWindowClickListener onInfoWindowClickListener) throws RemoteException;

    public abstract void setOnInfoWindowLongClickListener(InfoWindowLongClickListener onInfoWindowLongClickListener) throws RemoteException;

    /**
     * Unlike the other setters in this group, this one takes an adapter rather than a listener.
     */
    public abstract void setInfoWindowAdapter(InfoWindowAdapter adapter) throws RemoteException;

    public abstract void setOnGroundOverlayClickListener(GroundOverlayClickListener onGroundOverlayClickListener) throws RemoteException;

    public abstract void setOnCircleClickListener(CircleClickListener onCircleClickListener) throws RemoteException;

    public abstract void setOnPolygonClickListener(PolygonClickListener onPolygonClickListener) throws RemoteException;

    public abstract void setOnPolylineClickListener(PolylineClickListener onPolylineClickListener) throws RemoteException;

    /**
     * SnapshotReadyCallbackStub casts itself to SnapshotCallbackHolder. The holder passed here
     * therefore receives the bitmap either as a Bitmap parcelable or as a wrapped object that it
     * unwraps.
     */
    public abstract void snapshot(SnapshotCallbackHolder snapshotCallbackHolder, ObjectWrapperImpl bitmap) throws RemoteException;

    /**
     * Returns a boolean result for removing the geometry identified by the GeometryRef.
     */
    public abstract boolean removeGeometry(GeometryRef geometryref) throws RemoteException;

    /**
     * These three camera listeners pair with the idle, move and move-started stubs, and only
     * move-started carries an int argument.
     */
    public abstract void setOnCameraIdleListener(CameraIdleListener onCameraIdleListener) throws RemoteException;

    public abstract void setOnCameraMoveStartedListener(CameraMoveStartedListener onCameraMoveStartedListener) throws RemoteException;

    public abstract void setOnCameraMoveListener(CameraMoveListener onCameraMoveListener) throws RemoteException;
}
