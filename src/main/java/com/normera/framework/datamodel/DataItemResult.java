package com.normera.framework.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of DataItemDetail records, Parcelable so it can be put into a Bundle.
 */
public class DataItemResult implements Parcelable {
    private final ArrayList<DataItemDetail> mDataList = new ArrayList<>();

    public DataItemResult() {
    }

    protected DataItemResult(Parcel in) {
        in.readTypedList(mDataList, DataItemDetail.CREATOR);
    }

    public void addItem(DataItemDetail item) {
        mDataList.add(item);
    }

    /**
     * @return the item at index, or null when index is out of range
     */
    public DataItemDetail getItem(int index) {
        if (index < 0 || index >= mDataList.size()) {
            return null;
        }
        return mDataList.get(index);
    }

    /**
     * The live list, so changes through it change this result.
     */
    public List<DataItemDetail> getDataList() {
        return mDataList;
    }

    public int getDataCount() {
        return mDataList.size();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mDataList);
    }

    public static final Creator<DataItemResult> CREATOR = new Creator<DataItemResult>() {
        @Override
        public DataItemResult createFromParcel(Parcel in) {
            return new DataItemResult(in);
        }

        @Override
        public DataItemResult[] newArray(int size) {
            return new DataItemResult[size];
        }
    };
}
