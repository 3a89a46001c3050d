/*
 * Adapter item for one UDI code, whose view type is currentType.
 */
package com.zalvora.comm.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Description:UDI的自定义实体类
 */

public class UDIBean implements MultiItemEntity {

    public static final int Type_product=0;


    public String UDI;
    public int currentType;

    /**
     * Leaves currentType at the int default 0, which equals Type_product, the value the no-arg
     * constructor sets explicitly.
     */
    public UDIBean(String UDI) {
        this.UDI = UDI;
    }

    public UDIBean(int currentType) {
        this.currentType = currentType;
    }

    public UDIBean() {
        this.currentType=Type_product;
    }

    @Override
    public int getItemType() {
        return this.currentType;
    }
}
