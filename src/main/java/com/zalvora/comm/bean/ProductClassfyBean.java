/*
 * Adapter item holding a product category name; its view type comes from currentType, which both
 * constructors leave at Type_product (0) unless it is changed afterwards.
 */
package com.zalvora.comm.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ProductClassfyBean implements MultiItemEntity {

    public static final int Type_product=0;
    public String productClassName;
    public int currentType=Type_product;

    public ProductClassfyBean(String productClassName) {
        this.productClassName = productClassName;
    }

    public ProductClassfyBean() {
    }

    @Override
    public int getItemType() {
        return this.currentType;
    }
}
