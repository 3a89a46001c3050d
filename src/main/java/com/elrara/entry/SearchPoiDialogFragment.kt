/*
 * A full-screen bottom dialog that searches addresses (POIs) inside a chosen city. The arguments
 * set the city, the header mode and what cancel does. Each edit to the search field sends the
 * keyword, the city code and the current coordinates to the view model, and its LiveData result
 * refills the list. A tapped row, or an address returned from the address book, goes to
 * onPoiItemSelectListener and closes the dialog. A different city returned from the city picker
 * updates the state, repeats any pending search and is reported through onCityChange.
 */
package com.elrara.entry

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.elrara.R
import com.elrara.databinding.AddressSearchPoiDialogFragmentBinding
import com.elrara.entry.viewmodel.SelectCityViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalvora.base.CommonVMDialogFragment
import com.zalvora.comm.bean.AddressBean
import com.zalvora.helper.KeyboardHelper
import com.zalvora.helper.location.GlobalLocation
import com.zalvora.helper.location.bean.CityBean
import com.zalvora.router.JumpUtils
import com.zalvora.router.MappingPath
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/**
 * 搜索POI地址
 */
class SearchPoiDialogFragment : CommonVMDialogFragment<AddressSearchPoiDialogFragmentBinding>() {

    /**
     * Request codes that onActivityResult uses to tell the city-picker result from the
     * address-book result.
     */
    private val RC_CITY_REQUEST = 10002
    private val RC_ADDRESS_BOOK = 10003

    /**
     * Created lazily on first use, which happens in initView or searchPOI.
     */
    private val searchViewModel: SelectCityViewModel by lazy {
        getViewModel(SelectCityViewModel::class.java)
    }

    /**
     * When this is null, tapping a row still closes the dialog but nothing is reported.
     */
    var onPoiItemSelectListener: OnPoiItemSelectListener? = null

    /**
     * Sent with every search and replaced only when the city picker returns a different code.
     */
    private var cityCode: String? = null //城市code
    private var cityName: String? = null
    private var finishType = 0 //为1时返回/取消会结束所在Activity

    /**
     * initView overwrites this from the arguments, defaulting to true. The value in the arguments
     * is the one that counts, not an assignment made earlier.
     */
    var isShowAddressBookBtn = true

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): AddressSearchPoiDialogFragmentBinding {
        return AddressSearchPoiDialogFragmentBinding.inflate(inflater, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //沉浸式状态栏处理
        val window = dialog?.window//获取dialog对应的window
        // The window is made translucent so content draws under the status bar; initView pads the
        // header by the status bar height to make up for it.
        QMUIStatusBarHelper.translucent(window)
        val decorView = window?.decorView//获取窗口视觉对象
        var uiOption = decorView?.systemUiVisibility//获取decorView的可视属性
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Adds the light-status-bar flag with a bitwise OR, so the existing visibility flags
            // are kept.
            uiOption = uiOption?.let { it or (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) }//浅色状态栏，状态栏图标变为深色
            decorView?.systemUiVisibility =
                uiOption ?: 0//设置窗口的显示属性
        }

        val windowParams = window?.attributes//获取调整参数
        // Full size, bottom gravity, the AnimBottom animation and zero dim make the dialog behave
        // like a page sliding up from the bottom.
        windowParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams?.windowAnimations = R.style.AnimBottom
        windowParams?.dimAmount = 0.0f
        window?.attributes = windowParams
        window?.setGravity(Gravity.BOTTOM);

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        //拦截返回键
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Follows the same finishType rule as the Cancel button.
                if (finishType == 1) {
                    activity?.finish()
                } else {
                    dismiss()
                }
            }
            // Returns false for every key, so no key event is marked as consumed.
            false
        }
    }

    override fun initView(view: View) {
        // Without an arguments bundle: isShowAddressBookBtn is true, cityName and cityCode are
        // null, finishType is 0 and showType is null.
        isShowAddressBookBtn = arguments?.getBoolean("isShowAddressBookBtn", true) ?: true
        cityName = arguments?.getString("CITY_NAME", "")
        cityCode = arguments?.getString("CITY_CODE", "")
        finishType = arguments?.getInt("FINISH_TYPE") ?: 0
        val showType = arguments?.getString("SELECT_TYPE_KEY", "0")

        vBinding.header.tvChooseCity.text = cityName
        vBinding.header.tvChooseCity.onClick {
            //跳转选城市
            JumpUtils.startActivityForResult(
                activity, RC_CITY_REQUEST, MappingPath.Path.selectcity, null
            )
        }

        //POI列表
        vBinding.searchTips.layoutManager = LinearLayoutManager(context)
        vBinding.searchTips.adapter = adapter

        //头部留出状态栏高度
        vBinding.header.clHead.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(context), 0, 0)

        vBinding.tvSelectMap.onClick {
            dismiss()
        }

        vBinding.tvSelectBook.visibility = if (isShowAddressBookBtn) View.VISIBLE else View.GONE
        //选择地址簿
        vBinding.tvSelectBook.onClick {
            //跳转地址簿
            JumpUtils.startActivityForResult(
                activity,
                RC_ADDRESS_BOOK, MappingPath.Path.addressBook, null
            )
        }

        // This runs after the visibility set from isShowAddressBookBtn, so the branch chosen here
        // decides whether the book button shows. A null showType falls through to the last branch,
        // which shows the unloading hint.
        if (showType == "0") {
            vBinding.header.searchTxt.hint = "输入或粘贴地址"
            vBinding.tvSelectBook.visibility = View.GONE
        } else if (showType == "1") {
            vBinding.header.searchTxt.hint = "在哪装货"
            vBinding.tvSelectBook.visibility = View.VISIBLE
        } else {
            vBinding.header.searchTxt.hint = "在哪卸货"
            vBinding.tvSelectBook.visibility = View.VISIBLE
        }

        //取消功能
        vBinding.header.tvCancel.onClick {
            if (finishType == 1) {
                activity?.finish()
            } else {
                dismiss()
            }
        }

        //添加输入框监听
        vBinding.header.searchTxt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit hides tvSameHint. Empty text brings back the option panel and clears the
            // list. Any other text starts a new search on each change, with no delay.
            override fun afterTextChanged(s: Editable?) {
                vBinding.tvSameHint.visibility = View.GONE
                if (s == null || s.isEmpty()) {
                    //默认展示
                    vBinding.clOption.visibility = View.VISIBLE
                    adapter.setList(null)
                } else {
                    vBinding.clOption.visibility = View.GONE
                    //搜索地址
                    searchPOI("${s}")
                }
            }
        })

        //点击地址
        adapter.setOnItemClickListener { adapter, view, position ->
            kotlin.runCatching {
                val adapterItem = adapter.data[position]
                if (adapterItem is AddressBean) {
                    onPoiItemSelectListener?.onPoiItemSelect(adapterItem)
                    dismiss()
                }
            }
        }

        // Opens the soft keyboard on the search field as soon as the view is set up.
        KeyboardHelper.showWindow(
            context,
            vBinding.header.searchTxt
        )
        // Each emitted result replaces the whole list. The fragment itself is the lifecycle owner.
        searchViewModel.searchPOIResult.observe(this) {
            adapter.setNewInstance(it as MutableList<AddressBean>?)
        }
    }

    /**
     * Reads the coordinates from GlobalLocation at the moment of the call. cityCode may be null or
     * empty.
     */
    fun searchPOI(keyWord: String) {
        searchViewModel.searchPoi(
            cityCode,
            keyWord,
            GlobalLocation.getLon(),
            GlobalLocation.getLan()
        )
    }

    /**
     * Lazily created and attached to the list in initView. The subtitle joins three fields with
     * hyphens: cityname "X", adname "Y" and address "Z" give "X-Y-Z", and a null field prints as
     * "null".
     */
    val adapter by lazy {
        object :
            BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.address_search_poi_tiem) {
            override fun convert(holder: BaseViewHolder, item: AddressBean) {
                holder.getView<TextView>(R.id.tv_name).paint.isFakeBoldText = true
                holder.setText(R.id.tv_name, item.name)
                holder.setText(
                    R.id.tv_sub_title, "${item.cityname}-${item.adname}-${item.address}"
                )
                holder.setText(R.id.tv_distance, item.distance)
            }
        }
    }

    override fun initData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_CITY_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                val cityBean = data?.getParcelableExtra<CityBean?>("SELECT_CITY")
                // Returning the same city ends here, with no new search and no onCityChange. The
                // same happens when both codes are null.
                if (cityBean?.cityCode == cityCode) return
                if (cityBean != null) {
                    vBinding.header.tvChooseCity.text = cityBean.cityName
                    cityCode = cityBean.cityCode
                    cityName = cityBean.cityName
                    // The search is repeated only when the field already holds text.
                    if (vBinding.header.searchTxt.text.toString().length > 0) {
                        searchPOI(vBinding.header.searchTxt.text.toString())
                    }
                    onPoiItemSelectListener?.onCityChange(cityBean)
                }
            }
        } else if (requestCode == RC_ADDRESS_BOOK) {
            if (resultCode == Activity.RESULT_OK) {
                // An address from the address book is handled like a tapped row: it is reported,
                // then the dialog closes.
                val address = data?.getParcelableExtra<AddressBean?>("SELECT_ADDRESS")
                if (address != null) {
                    onPoiItemSelectListener?.onPoiItemSelect(address)
                    dismiss()
                }
            }
        }
    }

    /**
     * Implemented by the host to receive the chosen address and any city change made inside the
     * dialog.
     */
    interface OnPoiItemSelectListener {
        fun onPoiItemSelect(addressBean: AddressBean)
        fun onCityChange(cityBean: CityBean)
    }
}
