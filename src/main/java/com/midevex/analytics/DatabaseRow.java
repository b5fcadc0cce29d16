/*
 * Carries one typed value across processes as a Parcelable. All four fields travel whatever the
 * type, and only the getter that matches type is meaningful.
 */
package com.midevex.analytics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One value of a raw query answered by the ad-analytics provider ("query_raw"): the first column of
 * a result row, typed like the cursor's column (0 null, 1 integer, 2 float, 3 string).
 */
public final class DatabaseRow implements Parcelable {
    public static final int TYPE_NULL = 0;
    public static final int TYPE_INTEGER = 1;
    public static final int TYPE_FLOAT = 2;
    public static final int TYPE_STRING = 3;

    /**
     * Holds one of the TYPE_ constants; the constructor does not check it.
     */
    private final int type;
    private final long longValue;
    private final double doubleValue;
    private final String stringValue;

    public DatabaseRow(int type, long longValue, double doubleValue, String stringValue) {
        this.type = type;
        this.longValue = longValue;
        this.doubleValue = doubleValue;
        this.stringValue = stringValue;
    }

    public int getType() {
        return type;
    }

    /**
     * Narrows the long by keeping its low 32 bits, so 4294967297L reads as 1.
     */
    public int getIntValue() {
        return (int) longValue;
    }

    public long getLongValue() {
        return longValue;
    }

    public double getDoubleValue() {
        return doubleValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    @Override
    public int describeContents() {
        // No file descriptors are parcelled, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads in this same order (int, long, double, string); changing one side
        // without the other shifts every later field.
        dest.writeInt(type);
        dest.writeLong(longValue);
        dest.writeDouble(doubleValue);
        dest.writeString(stringValue);
    }

    public static final Creator<DatabaseRow> CREATOR = new Creator<DatabaseRow>() {
        @Override
        public DatabaseRow createFromParcel(Parcel in) {
            return new DatabaseRow(in.readInt(), in.readLong(), in.readDouble(), in.readString());
        }

        @Override
        public DatabaseRow[] newArray(int size) {
            return new DatabaseRow[size];
        }
    };
}
