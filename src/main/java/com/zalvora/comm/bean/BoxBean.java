/*
 * Adapter item for a fridge entry that always reports view type Type_product (0) and starts with a
 * fixed default image URL.
 */
package com.zalvora.comm.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Description:冰箱的自定义实体类
 */

public class BoxBean implements MultiItemEntity {

    public static final int Type_product=0;

    public String url="https://cdn.example/tms_app/20230420/1cfe2c6ce68f47838c9d7005dfee344e.png";

    @Override
    public int getItemType() {
        return Type_product;
    }
}
