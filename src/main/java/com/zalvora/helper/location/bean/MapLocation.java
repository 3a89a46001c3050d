/*
 * Carries a located place (city, codes, address and coordinates) together with an error code,
 * error text and a type, and moves it across a Parcel. All fields are public and are read or
 * written directly. writeToParcel, readFromParcel and the Parcel constructor share one field
 * order, so a new field must be added at the same position in all three. CityBean nests this
 * object and rebuilds it through CREATOR.
 */
package com.zalvora.helper.location.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MapLocation implements Parcelable {
    public String city;
    public String cityCode;
    public String adCode;
    public String address;
    //纬度
    public double lan;
    //经度
    public double lon;
    public int errorCode;
    public String errorInfo;
    public int type;

    @Override
    public String toString() {
        // Reports only the coordinates and leaves every other field out; for example, lan 30.5 and
        // lon 114.3 print as lan=30.5, lon=114.3}.
        return "lan=" + lan + ", lon=" + lon + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.city);
        dest.writeString(this.cityCode);
        dest.writeString(this.adCode);
        dest.writeString(this.address);
        // Doubles are written as full 8-byte values, so the coordinates keep their full precision
        // after the round trip.
        dest.writeDouble(this.lan);
        dest.writeDouble(this.lon);
        dest.writeInt(this.errorCode);
        dest.writeString(this.errorInfo);
        dest.writeInt(this.type);
    }

    public void readFromParcel(Parcel source) {
        this.city = source.readString();
        this.cityCode = source.readString();
        this.adCode = source.readString();
        this.address = source.readString();
        this.lan = source.readDouble();
        this.lon = source.readDouble();
        this.errorCode = source.readInt();
        this.errorInfo = source.readString();
        this.type = source.readInt();
    }

    public MapLocation() {
    }

    protected MapLocation(Parcel in) {
        this.city = in.readString();
        this.cityCode = in.readString();
        this.adCode = in.readString();
        this.address = in.readString();
        this.lan = in.readDouble();
        this.lon = in.readDouble();
        this.errorCode = in.readInt();
        this.errorInfo = in.readString();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<MapLocation> CREATOR = new Parcelable.Creator<MapLocation>() {
        @Override
        public MapLocation createFromParcel(Parcel source) {
            return new MapLocation(source);
        }

        @Override
        public MapLocation[] newArray(int size) {
            return new MapLocation[size];
        }
    };
}
