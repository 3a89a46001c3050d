/*
 * Holds one city entry for a multi-type list and carries it across a Parcel. getItemType returns
 * type, which is meant to hold one of the four *_TYPE constants, and location can nest a
 * MapLocation. writeToParcel, readFromParcel and the Parcel constructor must keep the same field
 * order, because a Parcel is read back strictly in the order it was written.
 */
package com.zalvora.helper.location.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CityBean implements MultiItemEntity, Parcelable {

    /**
     * These are the values stored in type and returned from getItemType, which a multi-item
     * adapter uses to tell the row kinds apart.
     */
    public static final int LOCATION_TYPE = 0;
    public static final int NEAR_TYPE = 1;
    public static final int HOT_TYPE = 2;
    public static final int CITY_TYPE = 3;
    public String id;
    public String cityCode;
    public String cityName;
    public String letter;
    public String center;

    public int type;

    public MapLocation location;

    @Override
    public int getItemType() {
        return type;
    }


    public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel source) {
            return new CityBean(source);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.cityCode);
        dest.writeString(this.cityName);
        dest.writeString(this.letter);
        dest.writeString(this.center);
        dest.writeInt(this.type);
        // location is written as a nested Parcelable, so a null location is written as null and
        // read back as null.
        dest.writeParcelable(this.location, flags);
    }

    /**
     * Reads the same sequence as the Parcel constructor, but fills this instance in place instead
     * of creating a new one.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.cityCode = source.readString();
        this.cityName = source.readString();
        this.letter = source.readString();
        this.center = source.readString();
        this.type = source.readInt();
        // MapLocation's class loader lets readParcelable find MapLocation.CREATOR for the nested
        // object.
        this.location = source.readParcelable(MapLocation.class.getClassLoader());
    }

    public CityBean() {
    }

    protected CityBean(Parcel in) {
        this.id = in.readString();
        this.cityCode = in.readString();
        this.cityName = in.readString();
        this.letter = in.readString();
        this.center = in.readString();
        this.type = in.readInt();
        this.location = in.readParcelable(MapLocation.class.getClassLoader());
    }

}
