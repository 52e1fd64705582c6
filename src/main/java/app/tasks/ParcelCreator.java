/*
 * Rebuilds a ClientInfo from a Parcel: it walks the field headers up to the end position read
 * first, fills local values for the ids it knows, skips the others, and builds the object once the
 * loop ends.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.FeatureInfo;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {


    public final Object createFromParcel(Parcel parcel) {
        int p = SafeParcelReader.p(parcel);
        int i = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        ArrayList arrayList = null;
        ClientInfo nested = null;
        while (parcel.dataPosition() < p) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header pick the field: 1 is the int, 3, 4 and 6 the strings,
            // 7 a nested ClientInfo and 8 a FeatureInfo list; a field missing from the parcel
            // stays 0 or null.
            switch ((char) readInt) {
                case 1:
                    i = SafeParcelReader.l(parcel, readInt);
                    break;
                case 3:
                    str = SafeParcelReader.c(parcel, readInt);
                    break;
                case 4:
                    str2 = SafeParcelReader.c(parcel, readInt);
                    break;
                case 6:
                    str3 = SafeParcelReader.c(parcel, readInt);
                    break;
                case 7:
                    nested = SafeParcelReader.b(parcel, readInt, ClientInfo.CREATOR);
                    break;
                case 8:
                    arrayList = SafeParcelReader.e(parcel, readInt, FeatureInfo.CREATOR);
                    break;
                default:
                    SafeParcelReader.o(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.f(parcel, p);
        return new ClientInfo(i, str, str2, str3, arrayList, nested);
    }

    public final Object[] newArray(int i) {
        return new ClientInfo[i];
    }
}
