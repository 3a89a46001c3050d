/*
 * Shows each CityBean as one row of address_item_search_tips, writing its cityName into tv_name;
 * BaseQuickAdapter supplies the row views and the holder.
 */
package com.elrara.entry.adapter

import com.elrara.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalvora.helper.location.bean.CityBean

/**
 * 城市搜索提示：每行显示一个匹配的城市名
 */
class SearchCityTipsAdapter(data: MutableList<CityBean>?) :
    BaseQuickAdapter<CityBean, BaseViewHolder>(R.layout.address_item_search_tips, data) {

    override fun convert(holder: BaseViewHolder, item: CityBean) {
        holder.setText(R.id.tv_name, item.cityName)
    }
}
