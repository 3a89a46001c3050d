/*
 * Renders a city picker list whose CityBean items come in four row kinds, each mapped to a layout
 * in init and bound in convert by itemType. Location rows show the current location state, and a
 * tap either hands back a CityBean built from the location or asks for a new one. City rows show a
 * letter header only when their letter differs from the previous item's. All user actions go out
 * through onCitySelectListener, so clicks have no effect until the host sets it. Whether a header
 * is shown is recorded in the header view's tag, using the companion constants.
 */
package com.elrara.entry.adapter

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrara.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalvora.helper.location.LocationManager
import com.zalvora.helper.location.bean.CityBean
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class ChooseCityAdapter(data: MutableList<CityBean> = mutableListOf()) :
    BaseMultiItemQuickAdapter<CityBean, BaseViewHolder>(data) {

    init {
        addItemType(CityBean.LOCATION_TYPE, R.layout.address_item_location_select)
        // NEAR_TYPE and HOT_TYPE share one layout, and convert binds them the same way.
        addItemType(CityBean.NEAR_TYPE, R.layout.address_item_hot_select)
        addItemType(CityBean.HOT_TYPE, R.layout.address_item_hot_select)
        addItemType(CityBean.CITY_TYPE, R.layout.address_item_city_select)
    }
    /**
     * Nullable, so taps do nothing until a listener is assigned.
     */
    var onCitySelectListener: OnCitySelectListener? = null

    override fun convert(helper: BaseViewHolder, item: CityBean) {
        when (item.itemType) {
            CityBean.LOCATION_TYPE -> {
                helper.setGone(R.id.header_wrapper, false)
                helper.setText(R.id.character_header, item.letter)
                // Every branch that sets the header's visibility also sets its tag, so a recycled
                // holder never keeps the previous row's marker.
                helper.getView<View>(R.id.header_wrapper).tag = HAS_STICKY_VIEW
                val tvCityName: QMUIRoundButton = helper.getView(R.id.city_name)
                if(item.location != null) {
                    // Only errorCode 0 yields a selectable city; -1 and every other code make the
                    // button request a new location instead.
                    when(item.location.errorCode) {
                        -1 -> {
                            tvCityName.setText("定位中")
                            tvCityName.onClick {
                                onCitySelectListener?.onRequestLocation()
                            }
                            helper.getView<View>(R.id.ll_root).contentDescription = item.letter
                        }
                        0 -> {
                            tvCityName.setText(item.location.city)
                            tvCityName.onClick {
                                val cityBean = CityBean()
                                cityBean.id = item.location.cityCode
                                cityBean.cityName = item.location.city
                                cityBean.cityCode = item.location.cityCode
                                // Joins longitude then latitude with a comma, so lon 116.4 and lan
                                // 39.9 give "116.4,39.9".
                                cityBean.center = "${item.location.lon},${item.location.lan}"
                                cityBean.type = CityBean.LOCATION_TYPE
                                onCitySelectListener?.onCitySelect(cityBean)
                            }
                            helper.getView<View>(R.id.ll_root).contentDescription = item.letter
                        }
                        else -> {
                            tvCityName.setText("定位失败")
                            tvCityName.onClick {
                                onCitySelectListener?.onRequestLocation()
                            }
                            helper.getView<View>(R.id.ll_root).contentDescription = item.letter
                        }
                    }
                } else {
                    // The service check runs before the permission check. If both pass, locating
                    // is about to start, so the row shows it as in progress.
                    if(!LocationManager.isLocServiceEnable()) {
                        tvCityName.setText("打开定位服务")
                        tvCityName.onClick {
                            onCitySelectListener?.onRequestLocation()
                        }
                    } else if(!LocationManager.isLocationPermissionGant(context)) {
                        tvCityName.setText("打开定位权限")
                        tvCityName.onClick {
                            onCitySelectListener?.onRequestLocation()
                        }
                    } else {
                        tvCityName.setText("定位中")
                        tvCityName.onClick {
                            onCitySelectListener?.onRequestLocation()
                        }
                    }
                }
            }
            CityBean.NEAR_TYPE -> {
                helper.setGone(R.id.header_wrapper, false)
                helper.setText(R.id.character_header, item.letter)
                helper.getView<View>(R.id.header_wrapper).tag = HAS_STICKY_VIEW
                val rvHot: RecyclerView = helper.getView(R.id.rv_hot)
                // Only the layout manager is set here; this binding does not give the inner grid
                // an adapter.
                rvHot.layoutManager = GridLayoutManager(context, 4)
            }
            CityBean.HOT_TYPE -> {
                helper.setGone(R.id.header_wrapper, false)
                helper.setText(R.id.character_header, item.letter)
                helper.getView<View>(R.id.header_wrapper).tag = HAS_STICKY_VIEW
                val rvHot: RecyclerView = helper.getView(R.id.rv_hot)
                rvHot.layoutManager = GridLayoutManager(context, 4)
            }
            CityBean.CITY_TYPE -> {
                val position = getItemPosition(item)
                // Compares this item with the one at the previous index, so only the first city of
                // each letter group shows a header; letters A, A, B give shown, hidden, shown.
                if (!TextUtils.equals(item.letter, data[position - 1].letter)) {
                    helper.setGone(R.id.header_wrapper, false)
                    helper.setText(R.id.character_header, item.letter)
                    helper.setText(R.id.city_name, item.cityName)
                    helper.getView<View>(R.id.header_wrapper).tag = HAS_STICKY_VIEW
                } else {
                    helper.setText(R.id.city_name, item.cityName)
                    // A hidden header gets NONE_STICKY_VIEW, so the tag matches what the user
                    // sees.
                    helper.setGone(R.id.header_wrapper, true)
                    helper.getView<View>(R.id.header_wrapper).tag = NONE_STICKY_VIEW
                }
                helper.getView<View>(R.id.ll_root).onClick {
                    onCitySelectListener?.onCitySelect(item)
                }
            }
        }
        // Runs after every branch, so each row ends with its letter as content description,
        // repeating what the location branches already set.
        helper.getView<View>(R.id.ll_root).contentDescription = item.letter
    }

    companion object {
        /**
         * Tag values stored on header_wrapper: 1 when the header is visible, 2 when it is hidden.
         */
        const val HAS_STICKY_VIEW = 1
        const val NONE_STICKY_VIEW = 2
    }

}
