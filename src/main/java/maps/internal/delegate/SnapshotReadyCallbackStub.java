/*
 * Receives a finished map snapshot over binder and passes the Bitmap to the SnapshotHandler held
 * as the callback of the concrete SnapshotCallbackHolder subclass. Code 1 carries the bitmap as a
 * parcelable. Code 2 carries it as a wrapped object that is unwrapped and cast to Bitmap. Other
 * codes return false.
 */
package maps.internal.delegate;

import android.graphics.Bitmap;
import android.os.Parcel;

import io.flutter.plugins.googlemaps.SnapshotHandler;
import maps.SnapshotCallbackHolder;
import maps.dynamic.ObjectWrapper;
import maps.dynamic.ObjectWrapperImpl;
import maps.model.internal.BinderStub;
import maps.model.internal.ParcelHelper;

public abstract class SnapshotReadyCallbackStub extends BinderStub
{
    public SnapshotReadyCallbackStub()
    {
        super("com.google.android.gms.maps.internal.ISnapshotReadyCallback");
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel parcel1)
    {
        switch(code)
        {
        default:
            return false;

        case 1:
            // The bitmap is read with Bitmap.CREATOR before enforceNoDataAvail runs.
            Bitmap bitmap = (Bitmap)ParcelHelper.readParcelable(parcel, Bitmap.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            ((SnapshotHandler) ((SnapshotCallbackHolder) (this)).callback).onSnapshotReady(bitmap);
            break;

        case 2:
            // The binder is first turned into an ObjectWrapper, and ObjectWrapperImpl.unwrap then
            // yields the object. That object must be a Bitmap for the cast below to succeed.
            ObjectWrapper objectwrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
            ParcelHelper.enforceNoDataAvail(parcel);
            ((SnapshotHandler) ((SnapshotCallbackHolder) (this)).callback).onSnapshotReady((Bitmap)ObjectWrapperImpl.unwrap(objectwrapper));
            break;
        }
        parcel1.writeNoException();
        return true;
    }
}
