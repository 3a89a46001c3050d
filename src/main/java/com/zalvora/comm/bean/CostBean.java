/*
 * Serializable fee line with amount, title and subtitle strings, always reported to the multi-type
 * adapter as view type Cost_default (0).
 */
package com.zalvora.comm.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Description:费用详情
 */

public class CostBean implements MultiItemEntity, Serializable {

    public static final int Cost_default=0;

    public String amount;
    public String title;
    public String subTitle;

    @Override
    public int getItemType() {
        return Cost_default;
    }
}
