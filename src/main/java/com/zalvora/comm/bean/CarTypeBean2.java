/*
 * Adapter item for a named car type; every instance reports view type Type_Car (1) and starts with
 * the same default image URL.
 */
package com.zalvora.comm.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CarTypeBean2 implements MultiItemEntity {
    public static final int Type_Car=1;
    public String url="https://cdn.example/tms_app/20230420/1cfe2c6ce68f47838c9d7005dfee344e.png";

    public String name;

    public CarTypeBean2(String name) {
        this.name = name;
    }

    @Override
    public int getItemType() {
        return Type_Car;
    }
}
