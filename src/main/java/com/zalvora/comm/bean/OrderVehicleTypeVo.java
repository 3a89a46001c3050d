/*
 * Vehicle type for the order flow. It serves as a multi-type adapter item of view type Type_Car
 * (1) and is passed between Android components as a Parcelable. writeToParcel, the Parcel
 * constructor and readFromParcel must all handle the nine fields in the same order, because a
 * parcel carries no field names, so adding a field means changing all three together.
 */
package com.zalvora.comm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * Description:订单类型列表(车型）
 */
public class OrderVehicleTypeVo implements MultiItemEntity,Parcelable {
    public static final int Type_Car=1;
    public String id;
    public String isRefrigerated;
    public String name;
    public ArrayList<String> temperatureList;
    public String vehicleHeight;
    public String vehicleImgUrl;
    public String vehicleLength;
    public String vehicleLoad;
    public String vehicleVolume;

    /**
     * Sets only name; every other field stays null until assigned.
     */
    public OrderVehicleTypeVo(String name) {
        this.name = name;
    }

    @Override
    public int getItemType() {
        return Type_Car;
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.isRefrigerated);
        dest.writeString(this.name);
        // A null list is written as a marker that createStringArrayList reads back as null.
        dest.writeStringList(this.temperatureList);
        dest.writeString(this.vehicleHeight);
        dest.writeString(this.vehicleImgUrl);
        dest.writeString(this.vehicleLength);
        dest.writeString(this.vehicleLoad);
        dest.writeString(this.vehicleVolume);
    }

    /**
     * Fills an existing instance in the same field order as the Parcel constructor; CREATOR does
     * not use it.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.isRefrigerated = source.readString();
        this.name = source.readString();
        this.temperatureList = source.createStringArrayList();
        this.vehicleHeight = source.readString();
        this.vehicleImgUrl = source.readString();
        this.vehicleLength = source.readString();
        this.vehicleLoad = source.readString();
        this.vehicleVolume = source.readString();
    }

    protected OrderVehicleTypeVo(Parcel in) {
        this.id = in.readString();
        this.isRefrigerated = in.readString();
        this.name = in.readString();
        this.temperatureList = in.createStringArrayList();
        this.vehicleHeight = in.readString();
        this.vehicleImgUrl = in.readString();
        this.vehicleLength = in.readString();
        this.vehicleLoad = in.readString();
        this.vehicleVolume = in.readString();
    }

    /**
     * Static CREATOR that Android's Parcel mechanism looks up to rebuild instances; newArray
     * returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<OrderVehicleTypeVo> CREATOR = new Parcelable.Creator<OrderVehicleTypeVo>() {
        @Override
        public OrderVehicleTypeVo createFromParcel(Parcel source) {
            return new OrderVehicleTypeVo(source);
        }

        @Override
        public OrderVehicleTypeVo[] newArray(int size) {
            return new OrderVehicleTypeVo[size];
        }
    };
}
