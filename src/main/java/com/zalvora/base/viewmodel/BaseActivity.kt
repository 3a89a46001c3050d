/*
 * An abstract AppCompatActivity base that gives subclasses shared screen plumbing. It caches
 * ViewModels and routes their toast and loading events into a reference-counted, delayed progress
 * dialog. It also wires an optional common title bar binding and shows a banner over the decor
 * view while RxPermissions requests are pending. onCreate captures the decor view as the banner's
 * host and registers with EventBus for network change events, and onStart calls initData once per
 * instance. onDestroy unregisters, dismisses the dialog and clears every pending callback on the
 * shared main-thread handler.
 */
package com.zalvora.base.viewmodel

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.zalvora.R
import com.zalvora.baseapp.BaseApplication
import com.zalvora.databinding.CommonTitleLayoutBinding
import com.zalvora.databinding.LibCommonRequestViewBinding
import com.zalvora.event.NetWorkStateChangeEvent
import com.zalvora.helper.KeyboardHelper
import com.zalvora.log.LogUtilsLib
import com.zalvora.utils.StatusBarUtil
import com.zalvora.utils.ToastLibUtils
import com.zalvora.utils.Utils
import com.zalvora.view.dialog.ProgressDialog
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Consumer

import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CancelAdapt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Returns the cached instance for clazz when one exists; otherwise it asks an activity-scoped
     * ViewModelProvider and stores the result in mViewModel, so repeated calls with the same class
     * return the same object.
     */
    fun <T : BaseViewModel> getViewModel(clazz: Class<out T>): T {
        var viewModel = mViewModel[clazz] as T?
        if (viewModel != null) {
            return viewModel
        }
        viewModel = ViewModelProvider(this).get(clazz)
        mViewModel[clazz] = viewModel
        return viewModel
    }

    /**
     * Reads the application's connectivity flag on every access; nothing is cached here.
     */
    private val netConnected: Boolean
        get() = Utils.getApp().isNetConnected

    /**
     * Observes the view model's default UI events with this activity as lifecycle owner. Each
     * showDialog event calls showLoading and each disDialog event calls hideLoading, which move
     * the shared dialog counter up and down, so these events should come in pairs. Calling this
     * twice for the same view model adds a second set of observers.
     */
    fun setBaseViewModel(baseViewModel: BaseViewModel) {
        baseViewModel.defUi.toastEvent.observe(this) { toast ->  ToastLibUtils.show(toast) }

        baseViewModel.defUi.showDialog.observe(this){ title -> showLoading() }

        baseViewModel.defUi.disDialog.observe(this){ data -> hideLoading() }
    }
    /**
     * Set true in onCreate and false in onDestroy.
     */
    protected var bActive = false
    /**
     * When true, dispatchTouchEvent hides the soft keyboard on a touch outside the focused
     * EditText; set it false to keep the keyboard open.
     */
    var isShouldOutTouchHideKeyboard = true;

    val TAG = javaClass.simpleName

    abstract fun initView(activity: Activity)
    abstract fun initData(context: Context)

    /**
     * Inflated lazily with the decor view as parent but attachToRoot false, so the root gets
     * FrameLayout.LayoutParams without being attached; showPermissionDialog relies on those params
     * for its top margin. The first access must come after onCreate has assigned content.
     */
    private val libCommonRequestViewBinding: LibCommonRequestViewBinding by lazy {
        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        LibCommonRequestViewBinding.inflate(layoutInflater, content,false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The decor view is kept as the host the permission banner is added to.
        content = window.decorView as FrameLayout
        bActive = true
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Stays null when the launching intent has no "PAGE_SCHEMA" extra.
        pageSchema = intent.getStringExtra("PAGE_SCHEMA")
    }

    protected val rxPermissions by lazy { RxPermissions(this) }

    /**
     * The texts are updated on every call, but the root is added only when it has no parent. A
     * second request while one is pending therefore just replaces the texts instead of adding the
     * view twice, which addView would reject with an exception. The top margin equals the status
     * bar height, so the banner sits just below it.
     */
    private fun showPermissionDialog(title: Int, subTitle: Int) {
        libCommonRequestViewBinding.tvPermissionTitle.setText(title)
        libCommonRequestViewBinding.tvPermissionSubItle.setText(subTitle)
        val parent = libCommonRequestViewBinding.root.parent
        if (parent != null) return
        libCommonRequestViewBinding.root.run {
            val layoutParams = this.layoutParams
            if (layoutParams is FrameLayout.LayoutParams)
                layoutParams.topMargin = QMUIStatusBarHelper.getStatusbarHeight(this@BaseActivity)
            content?.addView(this)
        }
    }

    /**
     * Detaches the banner from whatever parent holds it; when it is already detached, nothing
     * happens.
     */
    private fun hidePermissionDialog() {
        libCommonRequestViewBinding.root?.run {
            if (this.parent != null) {
                val parent = this.parent as ViewGroup
                parent.removeView(this)
            }
        }
    }

    /**
     * The fragment last shown by switchFragment or addFragment; switchFragment does nothing while
     * this is still null.
     */
    private var selectFragment: Fragment? = null

    /**
     * Binds the title only when userCommTitleLayout returns a CommonTitleLayoutBinding; null or
     * any other binding leaves titleBinding as it was. By default the back icon finishes the
     * activity. Exceptions are printed and swallowed.
     */
    open fun initTitle() {
        try {
            val titleLayout = userCommTitleLayout() ?: return
            if (titleLayout !is CommonTitleLayoutBinding) return
            titleBinding = titleLayout
            if (titleBinding?.commonBackIv != null) {
                titleBinding?.commonBackIv?.onClick {
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 用户自定义titleLayout
     */
    open fun userCommTitleLayout(): ViewBinding? {
        return null
    }

    /**
     * Null until initTitle accepts a binding; the title setters below all use safe calls, so they
     * do nothing before then.
     */
    var titleBinding: CommonTitleLayoutBinding? = null

    /**
     * 设置标题
     *
     * @param title 标题
     */
    fun setTitleText(title: String?) {
        titleBinding?.commonContentTv?.setText(title)
    }

    /**
     * 设置返回item点击事件
     */
    fun setBackViewClick(onClickListener: View.OnClickListener?) {
        if (titleBinding != null && titleBinding?.commonBackIv != null) {
            titleBinding?.commonBackIv?.setOnClickListener(onClickListener)
        }
    }

    /**
     * 设置标题背景颜色
     */
    fun setTitleBarColor(color: Int) {
        if (titleBinding != null) {
            titleBinding?.commonTitleRl?.setBackgroundColor(color)
        }
    }

    fun setRightText(text: String?) {
        titleBinding?.commonRightTv?.text = text
    }

    fun setRightTextColor(color: Int) {
        if (titleBinding != null)
            titleBinding?.commonRightTv?.setTextColor(color)
    }


    /**
     * Bounds are set to the drawable's intrinsic size because setCompoundDrawables, unlike its
     * WithIntrinsicBounds variant, uses the drawable's existing bounds as given. The icon goes on
     * the left of the right-hand text.
     */
    fun setRightIcon(@DrawableRes idDrawable: Int) {
        val pic = getDrawable(idDrawable)
        pic?.setBounds(0, 0, pic.getIntrinsicWidth(), pic.getIntrinsicHeight())
        if (titleBinding != null)
            titleBinding?.commonRightTv?.setCompoundDrawables(pic, null, null, null)
    }

    /**
     * 设置右边textView事件
     */
    fun setRightTextClick(listener: View.OnClickListener?) {
        if (titleBinding != null)
            titleBinding?.commonRightTv?.setOnClickListener(listener)
    }

    /**
     * 隐藏右边内容
     */
    fun setRightTextGone(visible: Int) {
        // The argument is assigned straight to visibility, so it expects View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        titleBinding?.commonRightTv?.visibility = visible
    }

    /**
     * 隐藏标题下面白线
     */
    fun setTitleLineGone(visible: Int) {
        titleBinding?.commonDivierLine?.visibility = visible
    }

    /**
     * 设置标题是否加粗
     *
     */
    fun setTitleBold(bold: Boolean) {
        titleBinding?.commonContentTv?.paint?.isFakeBoldText = bold
    }

    /**
     * 设置白色样式
     */
    fun setTitleStyleWhite() {
        if (titleBinding?.commonBackIv != null) titleBinding?.commonBackIv?.setImageResource(R.drawable.lib_common_back_white)
        if (titleBinding?.commonContentTv != null) titleBinding?.commonContentTv?.setTextColor(
            resources.getColor(
                R.color.white
            )
        )
        if (titleBinding?.commonRightTv != null) titleBinding?.commonRightTv?.setTextColor(
            resources.getColor(
                R.color.white
            )
        )
    }

    fun setTitleBarBgTransparent() {
        if (titleBinding != null)
            titleBinding?.commonTitleRl?.setBackgroundColor(resources.getColor(R.color.transparent))

    }

    /**
     * 设置黑色样式
     */
    fun setTitleStyleBlack() {
        if (titleBinding?.commonBackIv != null) titleBinding?.commonBackIv?.setImageResource(R.drawable.lib_common_back_black)
        if (titleBinding?.commonContentTv != null) titleBinding?.commonContentTv?.setTextColor(
            resources.getColor(
                R.color.black
            )
        )
        if (titleBinding?.commonRightTv != null) titleBinding?.commonRightTv?.setTextColor(
            resources.getColor(
                R.color.black
            )
        )
    }

    /**
     * 隐藏默认标题栏
     * 需要自己实现titleLayout
     */
    open fun hideActionBar() {
        supportActionBar?.hide();
    }

    /**
     * 展示默认标题栏
     */
    fun showActionBar() {
        supportActionBar?.show();
    }

    /**
     * 状态栏模式，默认-1
     */
    open fun getStatusBarMode(): Int {
        // Subclasses override this to ask for a different status bar mode; onResume applies
        // whatever it returns.
        return BaseApplication.ModeBySystemSkin
    }

    var isInitChangeStatusBarMode = false
    override fun onResume() {
        super.onResume()
        // Applies this screen's mode on the first resume, and again whenever
        // BaseApplication.currentModel differs from it. This restores the mode after returning
        // from a screen that used another one.
        if (BaseApplication.currentModel != getStatusBarMode() || !isInitChangeStatusBarMode) {
            BaseApplication.changeStatusBarMode(this, getStatusBarMode())
            isInitChangeStatusBarMode = true
        }
    }

    var progressDialog: Dialog? = null
    private var progressDialogCount = 0
    /**
     * Reference-counted: each call increments progressDialogCount, and only a call that finds the
     * count at 0 posts the show. The show waits getDelayTimeLoading milliseconds on the main
     * handler, so work that finishes sooner never shows the dialog. Example: two showLoading calls
     * leave the count at 2 with one pending show. One hideLoading brings it to 1 and the dialog
     * stays. The second brings it to 0, dismisses the dialog and cancels the show if it is still
     * pending.
     */
    fun showLoading() {
        try {
            if (isFinishing) return
            if (progressDialogCount <= 0 || progressDialog == null) {
                if(progressDialogCount == 0) {
                    handler.postDelayed( Runnable {
                        try {
                            // The delayed runnable re-checks finishing and reuses an existing
                            // dialog, so it never shows a second copy.
                            if (this@BaseActivity.isFinishing) return@Runnable
                            if (progressDialog == null) progressDialog = createProgressDialog()
                            if (progressDialog != null && progressDialog!!.isShowing) return@Runnable
                            if(progressDialog != null)progressDialog!!.show()
                            supportFragmentManager.executePendingTransactions()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } , getDelayTimeLoading().toLong())
                }
            }
            progressDialogCount++
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Override to supply another dialog; when this returns null, nothing is shown but the count is
     * still tracked.
     */
    open fun createProgressDialog(): Dialog? {
        return ProgressDialog.getInstance(this@BaseActivity)
    }

    /**
     * Delay in milliseconds before the loading dialog appears.
     */
    open fun getDelayTimeLoading(): Int {
        return 600
    }

    /**
     * Decrements the count and clamps it back to 0 at or below zero, so extra hide calls cannot
     * leave a negative count that would swallow later shows. The dialog is dropped so the next
     * show builds a fresh one. removeCallbacksAndMessages(null) cancels a pending delayed show,
     * but it also removes anything else posted to the shared handler.
     */
    fun hideLoading() {
        try {
            progressDialogCount--
            if (progressDialogCount <= 0) {
                progressDialogCount = 0
                if (progressDialog != null && progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
                progressDialog = null
                handler.removeCallbacksAndMessages(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun isLoadContent(): Boolean = true

    private var mViewModel = HashMap<Class<out BaseViewModel>, BaseViewModel>()
    val handler by lazy { Handler(Looper.getMainLooper()) }
    var pageSchema: String? = null
    /**
     * initData runs only on the first onStart of this instance. Because isFirstLoad is an instance
     * field, a recreated activity, for example after rotation, runs it again.
     */
    override fun onStart() {
        super.onStart()
        if (isFirstLoad) {
            initData(this)
            isFirstLoad = false
        }
    }

    private var isFirstLoad = true

    override fun onClick(v: View) {

    }

    override fun onBackPressed() {
        // Once the activity is finishing, back presses are ignored, so super is not invoked again
        // during teardown.
        if (!isFinishing) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Unregistering comes first so no network event is delivered while the activity is being
        // torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
        bActive = false
        if (progressDialog != null && progressDialog!!.isShowing) progressDialog!!.dismiss()
        progressDialog = null
        // Clears a still-pending delayed show, so the dialog is not shown on a destroyed window.
        handler.removeCallbacksAndMessages(null)
    }

    private var content: FrameLayout? = null
    /**
     * Every lookup forces fontScale back to 1, so the system font size setting does not scale
     * text. updateConfiguration only runs when the value differs. AutoSize adjustment happens only
     * on the main looper: activities implementing CancelAdapt have adaptation cancelled, and all
     * others get the global density converted.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        val config = res.configuration
        if (config.fontScale != 1f) { //非默认值
            config.fontScale = 1f
            res.updateConfiguration(config, res.displayMetrics)
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return res
        }
        try {
            if (this is CancelAdapt) {
                AutoSizeCompat.cancelAdapt(res)
            } else {
                AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return res
    }

    /**
     * 将状态栏设置为透明、亮色调
     */
    fun topBarViewActivity() {
        // Assigning systemUiVisibility replaces any earlier flags. Layout fullscreen lets content
        // draw under the status bar, and the light flag switches its icons to the dark variant.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        StatusBarUtil.setTransparent(this)
    }

    /**
     * 监听点击外部区域隐藏输入键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The keyboard check runs only on ACTION_DOWN, and the event is always passed on to super,
        // so the touched view still receives it.
        try {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                val v = currentFocus
                if (isShouldHideKeyboard(v, ev) && isShouldOutTouchHideKeyboard) {
                    KeyboardHelper.hideSoftKeyboard(this, v)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 判断是否需要启动隐藏键盘功能
     * 焦点在输入框且点击位置在输入框之外时返回true
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        // Compares the touch point against the EditText's rectangle in window coordinates using
        // strict inequalities, so a touch exactly on an edge counts as outside. Example: left 100
        // and width 200 give right 300, so x = 300 returns true and the keyboard is hidden. Any
        // focus other than an EditText, including none, returns false.
        if (v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    /**
     * Delivered on the main thread. It is ignored while finishing, and statuses other than
     * NetWorkAvailable and NetWorkLoss are ignored too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun netWorkChangeEvent(event: NetWorkStateChangeEvent) {
        if (!isFinishing) {
            if (event.CurrentNetWorkStatus == NetWorkStateChangeEvent.NetWorkAvailable) {
                netWorkChange(true)
            } else if (event.CurrentNetWorkStatus == NetWorkStateChangeEvent.NetWorkLoss) {
                netWorkChange(false)
            }
        }
    }

    /**
     * 网络状态改变
     */
    open fun netWorkChange(isConnect: Boolean) {
        LogUtilsLib.d("netWorkChange", javaClass.simpleName + "连接状态" + isConnect)
    }

    /**
     * 切换Fragment
     */
    open fun switchFragment(contentid: Int, to: Fragment?) {
        try {
            if (this.isFinishing) return
            if (to === selectFragment || to == null || selectFragment == null) return
            val fragmentManager = supportFragmentManager
            //进行fragment的切换
            if (to.isAdded || fragmentManager.fragments.contains(to)) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                if (selectFragment !== null && selectFragment!!.isAdded) {
                    fragmentTransaction.hide(selectFragment!!) //隐藏selectFragment
                }
                fragmentTransaction.show(to).commitAllowingStateLoss()
            } else {
                val fragmentTransaction = fragmentManager.beginTransaction()
                if (selectFragment !== null && selectFragment!!.isAdded) {
                    fragmentTransaction.hide(selectFragment!!) //隐藏selectFragment
                }
                //添加新的Fragment
                fragmentTransaction.add(contentid, to).commitAllowingStateLoss()
            }
            selectFragment = to
            fragmentManager.executePendingTransactions()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 添加fragment
     */
    open fun addFragment(contentid: Int, fragment: Fragment?) {
        if (fragment == null) return
        try {
            val fragmentManager = supportFragmentManager
            if (fragment.isAdded || fragmentManager.fragments.contains(fragment)) {
                fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
            } else {
                fragmentManager.beginTransaction().add(contentid, fragment).commitAllowingStateLoss()
            }
            selectFragment = fragment
            fragmentManager.executePendingTransactions()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The banner appears only when both string ids are given, and it is removed on the first
     * emission. request emits a single Boolean that is true only when every listed permission is
     * granted.
     */
    fun requestRxPermissions(
        title: Int?, subTitle: Int?, permissions: Array<String>, onNext: Consumer<Boolean>
    ) {
        if (title != null && subTitle != null) {
            showPermissionDialog(title, subTitle)
        }
        rxPermissions.request(*permissions).apply {
            this.subscribe(Consumer {
                hidePermissionDialog()
                onNext.accept(it)
            })
        }
    }

    /**
     * requestEach emits one Permission per requested permission. The banner is removed on the
     * first emission, and onNext is called for each one.
     */
    fun requestRxPermissionsEach(
        title: Int?, subTitle: Int?, permissions: Array<String>, onNext: Consumer<Permission>
    ) {
        if (title != null && subTitle != null) {
            showPermissionDialog(title, subTitle)
        }
        rxPermissions.requestEach(*permissions).apply {
            this.subscribe {
                hidePermissionDialog()
                onNext.accept(it)
            }
        }
    }

    /**
     * requestEachCombined emits a single Permission summarising all the requested ones, so onNext
     * is called once.
     */
    fun requestRxPermissionsEachCombined(
        title: Int?, subTitle: Int?, permissions: Array<String>, onNext: Consumer<Permission>
    ) {
        if (title != null && subTitle != null) {
            showPermissionDialog(title, subTitle)
        }
        rxPermissions.requestEachCombined(*permissions).apply {
            this.subscribe {
                hidePermissionDialog()
                onNext.accept(it)
            }
        }
    }

    /**
     * Each vararg overload needs its own JVM name because vararg String and Array<String> compile
     * to the same parameter type and would otherwise clash.
     */
    @JvmName("requestRxPermissionsVararg")
    fun requestRxPermissions(title: Int?, subTitle: Int?, vararg permissions: String, onNext: Consumer<Boolean>) =
        requestRxPermissions(title, subTitle, arrayOf(*permissions), onNext)

    @JvmName("requestRxPermissionsEachVararg")
    fun requestRxPermissionsEach(title: Int?, subTitle: Int?, vararg permissions: String, onNext: Consumer<Permission>) =
        requestRxPermissionsEach(title, subTitle, arrayOf(*permissions), onNext)

    @JvmName("requestRxPermissionsEachCombinedVararg")
    fun requestRxPermissionsEachCombined(title: Int?, subTitle: Int?, vararg permissions: String, onNext: Consumer<Permission>) =
        requestRxPermissionsEachCombined(title, subTitle, arrayOf(*permissions), onNext)

    /**
     * Reports the current grant state without prompting the user, and logs it under this
     * activity's class name.
     */
    fun checkPermissionsIsGranted(permission: String): Boolean {
        val b = rxPermissions.isGranted(permission)
        LogUtilsLib.d(
            TAG, "-checkPermissionsIsGranted-:-" + permission + "-:-" + b.toString() + "-"
        )
        return b
    }
}
