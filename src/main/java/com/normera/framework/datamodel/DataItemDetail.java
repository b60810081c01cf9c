package com.normera.framework.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One data record: string values by key, in insertion order, plus an item text for records that
 * come from a plain JSON value. Parcelable so it can travel in an Intent or Bundle.
 */
public class DataItemDetail implements Parcelable {
    private final LinkedHashMap<String, String> mValues = new LinkedHashMap<>();
    private String mItemText = "";

    public DataItemDetail() {
    }

    protected DataItemDetail(Parcel in) {
        mItemText = in.readString();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            mValues.put(key, in.readString());
        }
    }

    /**
     * Stores value under key; a key set again keeps its place and takes the new value.
     */
    public void setStringValue(String key, String value) {
        mValues.put(key, value);
    }

    /**
     * @return the value of key, or "" when the key is absent
     */
    public String getString(String key) {
        String value = mValues.get(key);
        return value != null ? value : "";
    }

    public void setItemText(String text) {
        mItemText = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mItemText);
        dest.writeInt(mValues.size());
        for (Map.Entry<String, String> entry : mValues.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public static final Creator<DataItemDetail> CREATOR = new Creator<DataItemDetail>() {
        @Override
        public DataItemDetail createFromParcel(Parcel in) {
            return new DataItemDetail(in);
        }

        @Override
        public DataItemDetail[] newArray(int size) {
            return new DataItemDetail[size];
        }
    };
}
