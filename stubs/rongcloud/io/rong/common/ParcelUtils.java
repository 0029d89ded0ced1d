// Stand-in for the RongCloud IM SDK (io.rong.common), written from this app's calls: writes a
// nullable value to a Parcel behind a presence flag and reads it back.
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {

    private static final int EXIST_SEPARATOR = 1;
    private static final int NON_SEPARATOR = 0;

    public static void writeToParcel(Parcel out, String value) {
        if (value != null) {
            out.writeInt(EXIST_SEPARATOR);
            out.writeString(value);
        } else {
            out.writeInt(NON_SEPARATOR);
        }
    }

    public static void writeToParcel(Parcel out, Integer value) {
        if (value != null) {
            out.writeInt(EXIST_SEPARATOR);
            out.writeInt(value);
        } else {
            out.writeInt(NON_SEPARATOR);
        }
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == EXIST_SEPARATOR ? in.readString() : null;
    }

    /** A null written value reads back as 0. */
    public static int readIntFromParcel(Parcel in) {
        return in.readInt() == EXIST_SEPARATOR ? in.readInt() : 0;
    }
}
