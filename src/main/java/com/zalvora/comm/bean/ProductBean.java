/*
 * Serializable goods entry for order lists. Its view type is currentType, either plain product (0)
 * or fridge-linked product (1). It holds goods details and UDI codes, plus local-only fields that
 * link it to a chosen fridge through a FrozenVoBusiness copy and its simple id.
 */
package com.zalvora.comm.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Description:货物的自定义实体类
 */

public class ProductBean implements MultiItemEntity , Serializable {

    public static final int Type_product=0;
    public static final int Type_product_frozen=1;

    public String frozenTypeId;//冰箱类型

    public String frozenId;
    public String goodsNum;//商品数量
    public String goodsName;//产品的名称
    public String goodsType;//产品的类型

    public String di;//(udi的dsd数字)
    public String validityDate;
    public ArrayList<String> udi;//多个udi

    public int currentType=Type_product;
    public Date date;
    public int _product_size;//产品具体的下标

    public int _local_index;//属于选择的那些选项

    /**
     * 这个作为临时存储
     */
    public FrozenVoBusiness _local_frozenVoBusinessItem;//保存冰箱实例化信息

    /**
     * 作为判断ID的（同一类型的冰箱selectItem
     */
    public String _simpleId;//选择冰箱的ID

    /**
     * Sets the view type directly, whereas the no-arg constructor keeps Type_product.
     */
    public ProductBean(int currentType) {
        this.currentType = currentType;
    }

    public ProductBean() {
    }

    @Override
    public int getItemType() {
        return currentType;
    }

}
