/*
 * Loads cities and POI search results from the address service and publishes them through three
 * SingleLiveEvent fields that the UI observes. Each network method starts a coroutine in
 * viewModelScope, shows a dialog, calls an AddressServiceApi endpoint, checks for code "0" with
 * non-null data, and then posts to its field. loadTipsList does no network work: it filters the
 * city list that getAllCity stored in cityData, so it finds nothing until that load has posted.
 */
package com.elrara.entry.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.github.promeg.pinyinhelper.Pinyin
import com.elrara.entry.AddressServiceApi
import com.zalvora.base.viewmodel.BaseViewModel
import com.zalvora.base.viewmodel.SingleLiveEvent
import com.zalvora.comm.bean.AddressBean
import com.zalvora.helper.location.bean.CityBean
import com.zalvora.net.OpenV2RetrofitManager
import com.zalvora.net.exception.GlobalNetErrorHandler
import com.zalvora.net.exception.analysis
import com.zalvora.utils.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectCityViewModel : BaseViewModel() {

    // 城市列表
    val cityData: SingleLiveEvent<List<CityBean>> by lazy { SingleLiveEvent() }

    // 搜索POI 列表
    val searchPOIResult: SingleLiveEvent<List<AddressBean>> by lazy { SingleLiveEvent() }

    // 通过经纬度搜索结果
    val locationData: SingleLiveEvent<AddressBean> by lazy { SingleLiveEvent() }

    /**
     * 获取全部城市列表
     */
    fun getAllCity() {
        // Any exception thrown in this coroutine comes here, which shows its message and closes
        // the dialog opened below.
        viewModelScope.launch(GlobalNetErrorHandler {
            showToast(it.message)
            disDialog()
        }) {
            showDialog("")
            val apiService =
                OpenV2RetrofitManager.getApiService(AddressServiceApi::class.java)
            // A null response or a null analysis result ends the coroutine here.
            val result = apiService.getAllCity()?.analysis() ?: return@launch
            if (result.code == "0" && result.data != null) {
                // 展开各字母分组下的城市，并写入所属字母
                val list = withContext(Dispatchers.IO) {
                    // Each letter group is flattened into one list, and each CityBean in it is
                    // updated in place with the group's letter and CITY_TYPE. A null group or a
                    // null citys list adds nothing. For example, group "S" holding two cities
                    // yields two entries, each with letter "S".
                    result.data.flatMap { cityResult ->
                        cityResult?.citys?.map {
                            it.letter = cityResult.letter
                            it.type = CityBean.CITY_TYPE
                            it
                        }?.toMutableList() ?: mutableListOf()
                    }
                }
                // This runs after withContext has returned, back on the coroutine's original
                // dispatcher.
                cityData.value = list
                disDialog()
            } else {
                disDialog()
            }
        }
    }

    /**
     * 城市搜索：城市名包含关键字，或全拼/首字母以关键字开头（不分大小写），如 "sh"、"shanghai" 都能找到上海
     */
    fun loadTipsList(context: Context, keyWord: String): List<CityBean> {
        // For example, keyword "sh" becomes key "SH". The name 上海 splits into the parts SHANG and
        // HAI, which join to "SHANGHAI" and have the initials "SH", so the initials test matches.
        val key = keyWord.uppercase()
        // The city list loaded by getAllCity is read here. While it is still null, orEmpty gives
        // an empty list, so no city matches.
        return cityData.value.orEmpty().filter { city ->
            val name = city.cityName ?: ""
            val pinyin = Pinyin.toPinyin(name, ",").split(",")
            // The name test uses the keyword with its case unchanged. The two pinyin tests use the
            // uppercased key.
            name.contains(keyWord) || pinyin.joinToString("").startsWith(key)
                    || pinyin.joinToString("") { it.take(1) }.startsWith(key)
        }
    }

    fun searchPoi(cityCode: String?, keyWord: String?, lon: Double?, lat: Double?) {
        viewModelScope.launch(GlobalNetErrorHandler {
            showToast(it.message)
            disDialog()
        }) {
            showDialog("")
            val params = mutableMapOf<String, String>()
            // Only arguments that are non-null and non-empty are added to the request. The page is
            // always "1".
            if (!cityCode.isNullOrEmpty()) {
                params["region"] = cityCode
            }
            if (!keyWord.isNullOrEmpty()) {
                params["keywords"] = keyWord
            }
            if (lon != null && lat != null) {
                // Longitude comes first, so lon 121.47 and lat 31.23 give "121.47,31.23". If
                // either value is null, no location is sent.
                params["location"] = "${lon},${lat}"
            }
            //page
            params["page"] = "1"

            val result = OpenV2RetrofitManager.getApiService(AddressServiceApi::class.java)
                .searchPoi(params)?.analysis() ?: return@launch
            // A code other than "0" leaves searchPOIResult unchanged, but the dialog is still
            // closed.
            if (result.code == "0" && result.data != null) {
                searchPOIResult.value = result.data
            }
            disDialog()
        }
    }

    fun searchPoiByLocation(location: String) {
        viewModelScope.launch(GlobalNetErrorHandler {
            showToast(it.message)
            disDialog()
        }) {
            showDialog("")
            val params = mutableMapOf<String, String>()
            params["location"] = location

            val result = OpenV2RetrofitManager.getApiService(AddressServiceApi::class.java)
                .searchPoiByLocation(params)?.analysis() ?: return@launch
            if (result.code == "0" && result.data != null) {
                //获取地址列表数据
                val data = result.data
                // Only the first POI is used. An empty or null list posts nothing to locationData.
                if (!data.pois.isNullOrEmpty()) {
                    val poi = data.pois[0]
                    val component = data.addressComponent
                    val addressBean = AddressBean()
                    addressBean.aMapId = poi.id
                    addressBean.name = poi.name
                    addressBean.address = poi.address
                    addressBean.location = poi.location
                    addressBean.pname = component?.province
                    addressBean.adcode = component?.adcode
                    // When the component's city is the literal string "[]", the province is used
                    // as the city name. If the component is null, the city name is null.
                    addressBean.cityname = if (component?.city == "[]") {
                        component.province
                    } else component?.city
                    addressBean.citycode = component?.citycode
                    addressBean.adname = component?.district
                    addressBean.pcode = StringUtils.getProvinceCodeByAreaCode(component?.adcode)
                    locationData.value = addressBean
                }
                disDialog()
            } else {
                disDialog()
            }
        }
    }
}
