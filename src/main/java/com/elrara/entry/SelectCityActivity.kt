/*
 * Lets the user pick a city from a grouped list or a keyword search and returns the pick as a
 * "SELECT_CITY" extra with RESULT_OK. initData adds a location row first, then checks location,
 * then asks the view model for all cities; the observed city data is appended after that row. The
 * side index bar calls moveToHeader, and the list's scroll listener finishes long jumps and moves
 * the floating letter header. Text in the search box swaps the index bar for a tips list that is
 * filled off the main thread. Coroutines run in MainScope and are cancelled in onDestroy.
 */
package com.elrara.entry

import com.alibaba.android.arouter.facade.annotation.Route

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrara.R
import com.elrara.databinding.AddressChooseCityActivityBinding
import com.elrara.entry.adapter.ChooseCityAdapter
import com.elrara.entry.adapter.OnCitySelectListener
import com.elrara.entry.adapter.SearchCityTipsAdapter
import com.elrara.entry.viewmodel.SelectCityViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zalvora.base.CommonVMActivity
import com.zalvora.helper.location.LocationManager
import com.zalvora.helper.location.bean.CityBean
import com.zalvora.helper.location.bean.MapLocation
import com.zalvora.utils.DialogUtils
import com.zalvora.utils.PhoneUtils
import com.zalvora.view.ITextWatcher
import com.zalvora.view.SelectCitySideBar
import com.zalvora.view.TextWatcherWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/address/SelectCityActivity")
class SelectCityActivity : CommonVMActivity<AddressChooseCityActivityBinding>(), CoroutineScope by MainScope(), OnCitySelectListener
    , OnItemClickListener {
    // Created on first use; initView also registers it as the base view model.
    private val cityViewModel by lazy {
        getViewModel(SelectCityViewModel::class.java)
    }
    private val mCityAdapter by lazy { ChooseCityAdapter() }
    // The first access also gives the search tips RecyclerView its layout manager and this
    // adapter, so the tips list is wired only once it is first used.
    private val mTipsAdapter by lazy { SearchCityTipsAdapter(null).apply {
        this.setOnItemClickListener(this@SelectCityActivity)
        vBinding.searchTips.layoutManager = LinearLayoutManager(this@SelectCityActivity)
        vBinding.searchTips.adapter = this
    } }
    // 27 entries: "定位" followed by 'A' to 'Z'.
    private val indexArray by lazy { createIndexArray() }
    // Request code for the system location settings screen; onActivityResult matches it to run the
    // location check again.
    private val RC_GPS_REQUEST = 10001
    override fun initView(activity: Activity) {
        vBinding.characterRv.setCrList(indexArray)
        vBinding.clearContent.setOnClickListener(this)
        vBinding.tvCancel.setOnClickListener(this)
        initSmoothHeader()
        vBinding.searchBox.addTextChangedListener(TextWatcherWrapper(vBinding.searchBox, object :
            ITextWatcher {
            override fun afterTxtChange(watcherWrapper: TextWatcherWrapper) {
                // The text is trimmed, so input made only of spaces counts as empty and hides the
                // tips list.
                val eds = watcherWrapper.eds.trim()
                showTips(!TextUtils.isEmpty(eds), eds.toString())
            }
        }))
        vBinding.characterRv.setOnTouchingLetterChangedListener(object :
            SelectCitySideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(s: String, rawX: Float, rawY: Float) {
                moveToHeader(s)
                vBinding.qflSelect.visibility = View.VISIBLE
                vBinding.tvSelect.text = s
                // Places the floating letter bubble above the touch point by subtracting the label
                // height, e.g. rawY 500 with a label 80 high gives y 420.
                vBinding.qflSelect.y = (rawY - vBinding.tvSelect.height)
            }

            override fun onTouchingUp() {
                vBinding.qflSelect.visibility = View.GONE
            }
        })
        // addData appends each emission, so the location row added earlier in initData stays at
        // position 0.
        cityViewModel.cityData.observe(this) {
            mCityAdapter.addData(it)
        }
        setBaseViewModel(cityViewModel)
    }

    override fun getStatusBarMode(): Int = 1

    override fun getViewBinding(): AddressChooseCityActivityBinding = AddressChooseCityActivityBinding.inflate(layoutInflater)

    /**
     * 侧边索引：定位行 + A-Z（没有城市的字母点了不滚动）
     */
    private fun createIndexArray(): List<String> {
        // This matches the letter given to the location row in initCityHeadData, so touching it
        // scrolls to position 0.
        val list = mutableListOf("定位")
        for (c in 'A'..'Z') {
            list.add(c.toString())
        }
        return list
    }

    /**
     * 第一个属于该字母（或"定位"）的行，没有则 -1
     */
    private fun findHeaderPosition(header: String, data: List<CityBean>): Int {
        return data.indexOfFirst { it.letter == header }
    }
    // index and isMoveToPosition are shared with the scroll listener in initSmoothHeader, which
    // uses them to finish a jump that scrollToPosition alone cannot complete.
    private var index = 0
    private var isMoveToPosition = false
    private fun moveToHeader(header: String) {
        runCatching {
            val data = mCityAdapter.data.toList()
            // A copy of the adapter list is taken before the coroutine starts, so the search off
            // the main thread never reads the list while city data is appended. A result of -1
            // means no matching header, so nothing scrolls.
            launch {
                val pos = withContext(Dispatchers.IO) {
                    findHeaderPosition(header, data)
                }
                if (pos == -1) return@launch
                index = pos
                runCatching {
                    val manager = vBinding.cityList.layoutManager ?: return@launch
                    val llm = manager as? LinearLayoutManager ?: return@launch
                    val firstItem = llm.findFirstVisibleItemPosition()
                    // The target row is compared with the visible range to choose how to scroll.
                    val lastItem = llm.findLastVisibleItemPosition()
                    //然后区分情况
                    if (pos <= firstItem) {
                        //当要置顶的项在当前显示的第一个项的前面时
                        vBinding.cityList.scrollToPosition(pos)
                    } else if (pos <= lastItem) {
                        //当要置顶的项已经在屏幕上显示时
                        val top = vBinding.cityList.getChildAt(pos - firstItem).top
                        // The child index is the target's offset within the visible rows: with the
                        // first visible row at 10 and pos 13, child 3's top is the distance
                        // scrolled to bring it to the top.
                        vBinding.cityList.smoothScrollBy(0, top);
                    } else {
                        //当要置顶的项在当前显示的最后一项的后面时
                        vBinding.cityList.scrollToPosition(pos)
                        // scrollToPosition only brings a row below the screen into view at the
                        // bottom; the next onScrolled sees this flag and smooth-scrolls the row up
                        // to the top.
                        isMoveToPosition = true
                    }
                }
            }
        }
    }
    override fun initData(context: Context) {
        runCatching {
            // The order matters: the location row must be added before getAllCity delivers data so
            // that it stays at position 0. runCatching hides any failure from these steps.
            initCityHeadData()
            updateLocation()
            cityViewModel.getAllCity()
        }
    }

    private fun initCityHeadData() {
        val cityBean = CityBean().apply {
            letter = "定位"
            type = CityBean.LOCATION_TYPE
        }
        mCityAdapter.addData(cityBean)
    }

    // Set when the user is sent to the app's permission settings, so onStart runs the location
    // check once on return.
    private var settingPermission = false
    override fun onStart() {
        super.onStart()
        if (settingPermission) {
            settingPermission = false
            updateLocation()
        }
    }

    private var tipsJob: Job? = null
    private fun showTips(show: Boolean, keyWord: String) {
        try {
            //供展示搜索到的城市列表
            if (show) {
                vBinding.characterRv.visibility = View.GONE
                vBinding.searchTips.visibility = View.VISIBLE
                vBinding.clearContent.visibility = View.VISIBLE
                // A newer keyword cancels the earlier search, so its late result is not shown.
                tipsJob?.cancel()
                // Only the newest search may fill the tips list; loadTipsList runs on the IO
                // dispatcher and the result is set back on the main thread.
                tipsJob = launch {
                    val data = withContext(Dispatchers.IO) {
                        cityViewModel.loadTipsList(this@SelectCityActivity, keyWord)
                    }
                    mTipsAdapter.setList(data)
                }
            } else {
                vBinding.searchTips.visibility = View.GONE
                vBinding.clearContent.visibility = View.GONE
                vBinding.characterRv.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    //更新定位
    private fun updateLocation() {
        // Checks run in order: the location service first, then the permission. Each failed check
        // opens its own prompt and returns without starting location.
        if (!LocationManager.isLocServiceEnable()) {
            //检验是否已经开启定位服务，若未开启提示用户开启服务
            showPermissionDialog()
            return
        }
        if (!LocationManager.isLocationPermissionGant(this)) {
            //提示用户获取定位权限
            requestPermission()
            return
        }
        startLocation()
    }

    private fun requestPermission() {
        // Asks for both coarse and fine location. If a denial comes back with no rationale to
        // show, the user is sent to settings instead of being asked again.
        requestRxPermissionsEach(R.string.string_location_title, R.string.string_location_content, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (it.granted) {
                startLocation()
            } else if (!it.shouldShowRequestPermissionRationale) {
                toSelfSetting()
            }
        }
    }

    private var locationManager: LocationManager? = null

    private fun startLocation() {
        runCatching {
            // The previous manager is stopped before it is replaced, so only one listener keeps
            // updating the location row.
            locationManager?.stopLocation()
            locationManager = LocationManager().apply {
                setLocationListener {
                    updateLocationView(it)
                }
            }
            // Row 0 gets a location with errorCode -1, the same value updateLocationView stores
            // when the listener delivers null. getItemOrNull leaves an empty list untouched.
            mCityAdapter.getItemOrNull(0)?.location = MapLocation().apply { errorCode = -1 }
            mCityAdapter.notifyItemChanged(0)
            locationManager?.startLocationByGD()
        }
    }

    //刷新定位view
    private fun updateLocationView(location: MapLocation?) {
        runCatching {
            if (location == null) {
                mCityAdapter.getItemOrNull(0)?.location = MapLocation().apply { errorCode = -1 }
                mCityAdapter.notifyItemChanged(0)
                return
            }
            // Success needs both a non-empty city and errorCode 0. Any other result is stored with
            // errorCode set to -2, so the row shows the failed state.
            if (!TextUtils.isEmpty(location.city) && location.errorCode == 0) {
                mCityAdapter.getItemOrNull(0)?.location = location
                mCityAdapter.notifyItemChanged(0)
            } else {
                //定位失败
                location.errorCode = -2
                mCityAdapter.getItemOrNull(0)?.location = location
                mCityAdapter.notifyItemChanged(0)
            }
        }
    }

    //提示用户开启定位
    private fun showPermissionDialog() {
        val title = "定位服务未开启"
        val content = "请进入系统【设置】>【定位服务】>打开【访问我的位置信息】"
        DialogUtils.showPermissionTipsDialog(
            this,
            R.drawable.dialog_permission_location_bg,
            title,
            content,
            "立即开启"
        ) {
            //进入系统定位设置
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            // The result comes back through onActivityResult, which repeats updateLocation after
            // the user leaves the settings screen.
            startActivityForResult(intent, RC_GPS_REQUEST)
        }
    }

    private fun toSelfSetting() {
        try {
            PhoneUtils.gotoPermissionSetting()
            settingPermission = true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_GPS_REQUEST) {
            updateLocation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        locationManager?.stopLocation()
        // Cancels the MainScope so that search and scroll coroutines do not touch views after
        // destruction.
        cancel()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        try {
            when (v) {
                vBinding.clearContent -> {
                    //清除输入框
                    vBinding.searchBox.setText(null)
                }
                vBinding.tvCancel -> {
                    //返回
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Null input is ignored. When isTips is true the tips list is replaced; otherwise the whole
    // city list is replaced, including row 0 unless the new list brings its own location row.
    fun showCityList(cityBeans: List<CityBean>?, isTips: Boolean) {
        try {
            if (cityBeans == null) {
                return
            }
            if (isTips) {
                //展示模糊查询的关键字
                mTipsAdapter.setList(cityBeans)
            } else {
                mCityAdapter.setNewData(cityBeans.toMutableList())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initSmoothHeader() {
        vBinding.cityList.layoutManager = LinearLayoutManager(this)
        vBinding.cityList.adapter = mCityAdapter
        mCityAdapter.onCitySelectListener = this
        vBinding.cityList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    val layoutManager = recyclerView.layoutManager ?: return
                    val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return
                    // Finishes a jump started by moveToHeader for a row that was below the screen.
                    if (isMoveToPosition) {
                        //如果是已经在屏幕显示的，使用smoothScrollBy滚动到指定位置
                        isMoveToPosition = false
                        val n = index - linearLayoutManager.findFirstVisibleItemPosition()
                        // n is the target's child index among the visible rows; the bounds check
                        // skips the scroll if the row is not laid out.
                        if (n >= 0 && n < recyclerView.childCount) {
                            val top = recyclerView.getChildAt(n).top
                            recyclerView.smoothScrollBy(0, top)
                        }
                    } else {
                        // The row just under the top edge of the list sets the floating header
                        // text from its contentDescription.
                        val stickyInfoView: View? = recyclerView.findChildViewUnder(
                            vBinding.headerWrapper.measuredWidth / 2f, 1f
                        )
                        stickyInfoView?.let {
                            vBinding.characterHeader.text = it.contentDescription
                        }
                        //获取悬浮栏下面一个view
                        val transInfoView: View? = recyclerView.findChildViewUnder(
                            vBinding.headerWrapper.measuredWidth / 2f,
                            (vBinding.headerWrapper.measuredHeight + 1).toFloat()
                        )
                        transInfoView ?: return
                        val headerWrapper: FrameLayout = transInfoView.findViewById(
                            R.id.header_wrapper
                        ) ?: return
                        // Only rows whose header wrapper carries a tag affect the floating header.
                        // Example: with a header 40 high and the next sticky row's top at 30,
                        // deltaY is -10, so the floating header is pushed 10 up. A top at or above
                        // 0 resets it to 0.
                        if (headerWrapper.tag != null) {
                            //获取下个view和上个view的距离
                            val deltaY: Int =
                                (transInfoView.top - vBinding.headerWrapper.measuredHeight)
                            when (headerWrapper.tag as Int) {
                                ChooseCityAdapter.HAS_STICKY_VIEW -> if (transInfoView.top > 0) {
                                    vBinding.headerWrapper.translationY =
                                        deltaY.toFloat()
                                } else {
                                    vBinding.headerWrapper.translationY = 0f
                                }
                                ChooseCityAdapter.NONE_STICKY_VIEW -> vBinding.headerWrapper.translationY = 0f
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    // Called back from the city adapter's location row to run the service and permission checks
    // again.
    override fun onRequestLocation() {
        updateLocation()
    }

    /**
     * 城市被点击
     */
    override fun onCitySelect(city: CityBean) {
        // Returns the chosen city to the caller under "SELECT_CITY" and closes the screen.
        val intent = Intent()
        intent.putExtra("SELECT_CITY", city)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Only clicks from the search tips list are handled here; taps in the main list arrive
        // through onCitySelect.
        if (adapter == mTipsAdapter) {
            //城市查询模糊查询模型
            val cityBean: CityBean = adapter.getItem(position) as CityBean
            val intent = Intent()
            intent.putExtra("SELECT_CITY", cityBean)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
