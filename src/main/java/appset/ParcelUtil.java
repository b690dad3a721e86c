package appset;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes parcelables as the app set service reads them: an int flag, 1 when a value follows and 0
 * for null.
 */
public final class ParcelUtil {
    public static final int flag = 1;

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        // The reader checks the int first, so a null and a written value stay distinguishable.
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(flag);
            value.writeToParcel(parcel, 0);
        }
    }
}
