// Stand-in for the Android fork of protobuf-javanano: reads back what ParcelableMessageNano wrote.
package com.google.protobuf.nano.android;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;

import java.lang.reflect.Array;

public final class ParcelableMessageNanoCreator<T extends MessageNano> implements Parcelable.Creator<T> {
    private final Class<T> type;

    public ParcelableMessageNanoCreator(Class<T> type) {
        this.type = type;
    }

    @Override
    public T createFromParcel(Parcel in) {
        // Discards the written class name and builds the constructor's type, where the library
        // instantiates the named class.
        in.readString();
        byte[] data = in.createByteArray();
        try {
            return MessageNano.mergeFrom(type.newInstance(), data);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot read " + type.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T[] newArray(int size) {
        return (T[]) Array.newInstance(type, size);
    }
}
