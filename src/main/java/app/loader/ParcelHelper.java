package app.loader;

import android.os.IInterface;
import android.os.Parcel;

/** Writes Binder interfaces into request parcels. */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    /** Writes the interface's binder, or a null binder for a null interface. */
    public static void writeInterface(Parcel parcel, IInterface iInterface) {
        // The reader must call readStrongBinder at this same position to get the binder back.
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }
}
