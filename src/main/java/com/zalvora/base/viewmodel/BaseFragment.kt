/*
 * A base fragment that caches ViewModels by class, applies the page's status bar mode on every
 * resume, and runs a one-time lazy load once it becomes visible to the user. Its view flag is set
 * in onViewCreated and cleared in onDestroyView, and switchFragment only acts while that flag is
 * true. Child fragments are placed with addFragment and then swapped with switchFragment, with
 * selectFragment holding the current one. Permission, loading and status bar work is handed to the
 * host BaseActivity or to BaseApplication.
 */
package com.zalvora.base.viewmodel

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zalvora.baseapp.BaseApplication
import com.zalvora.databinding.CommonTitleLayoutBinding
import com.zalvora.event.NetWorkStateChangeEvent
import com.zalvora.log.LogUtilsLib
import com.tbruyelle.rxpermissions2.Permission
import io.reactivex.functions.Consumer
import kotlinx.coroutines.isActive
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses must implement initData; the other hooks (onLazyLoad, netWorkChange, popBackStack,
 * userCommTitleLayout, getStatusBarMode) have defaults that a subclass can override.
 */
abstract class BaseFragment : InitViewFragment() {

    protected lateinit var views: View
    /**
     * Null until addFragment first runs; while it is null, switchFragment returns without doing
     * anything.
     */
    var selectFragment: Fragment? = null
    var TAG = javaClass.simpleName //TAG
    /**
     * Set to false by the first lazyLoad that passes its checks and never reset here, which keeps
     * onLazyLoad to a single run.
     */
    protected var isFirstLoad = true // 是否第一次加载
    protected var isVisibleToUser = false // 是否对用户可见
    // 公共标题栏
    protected var commonTitle: CommonTitleLayoutBinding? = null

    /**
     * ViewModel 缓存
     */
    private val mViewModel: HashMap<Class<out BaseViewModel>, BaseViewModel> = HashMap()

    /**
     * 获取对应的ViewModel
     */
    fun <T : BaseViewModel> getViewModel(clazz: Class<out T>): T {
        // The cache entry is reused only while its viewModelScope is active; once that scope is
        // cancelled the entry is removed and ViewModelProvider(this) supplies a model scoped to
        // this fragment, which then replaces the entry.
        var vm = mViewModel[clazz]
        if (vm != null) {
            if (vm.viewModelScope.isActive) {
                return vm as T
            } else {
                mViewModel.remove(clazz)
            }
        }
        //没有这个ViewModel
        //通过ViewModelProvider创建，与Fragment生命周期相同
        vm = ViewModelProvider(this).get(clazz)
        //加入缓存
        mViewModel[clazz] = vm
        return vm
    }

    /**
     * 初始化View
     * @param view    view
     */

    /**
     * 加载数据
     */
    abstract fun initData()

    /**
     * 网络状态变化通知：101 已连接，100 已断开
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun netWorkChangeEvent(event: NetWorkStateChangeEvent) {
        // Maps the two known statuses to true and false; events with any other status are ignored.
        when {
            event.CurrentNetWorkStatus == NetWorkStateChangeEvent.NetWorkAvailable -> {
                netWorkChange(true)
            }
            event.CurrentNetWorkStatus == NetWorkStateChangeEvent.NetWorkLoss -> {
                netWorkChange(false)
            }
            else -> {}
        }
    }

    open fun netWorkChange(isConnect: Boolean){}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentviewActive = true
        registerDefUIChange()
    }

    /**
     * 获取状态栏显示模式
     */
    open fun getStatusBarMode(): Int {
        // Default mode; a subclass overrides this to give its page another status bar mode.
        return BaseApplication.ModeBySystemSkin
    }

    /**
     * 设置页面状态栏显示模式
     */
    override fun onResume() {
        super.onResume()
        // The mode is changed only when the app-wide current mode differs from this page's, so
        // returning to a page whose mode is already applied skips the call.
        if (BaseApplication.currentModel != getStatusBarMode()) {
            BaseApplication.changeStatusBarMode(requireActivity(), getStatusBarMode())
        }
    }

    /**
     * 懒加载
     */
    protected open fun onLazyLoad() {
        Log.d(TAG, " onLazyLoad")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        LogUtilsLib.d(TAG, javaClass.simpleName + " setUserVisibleHint:" + isVisibleToUser)
        // A false hint only records invisibility; a true hint tries the lazy load, which lazyLoad
        // then limits to the first visible time.
        if (isVisibleToUser) {
            lazyLoad()
        }
    }

    protected fun lazyLoad() {
        // Returns when the first load is done or the fragment is not visible; for example, true,
        // then false, then true again calls onLazyLoad only on the first true.
        if (!isFirstLoad || !isVisibleToUser) {
            return
        }
        isFirstLoad = false
        /* 初始化UI数据主方法*/
        onLazyLoad()
    }

    open fun popBackStack(){}

    override fun onDestroy() {
        super.onDestroy()
        // Releases the title binding along with the fragment.
        commonTitle = null
    }

    open fun userCommTitleLayout(): Boolean{
        return false
    }

    private fun registerDefUIChange() {
    }

    override fun onDestroyView() {
        // Turns off child switching before the view is destroyed, then unregisters from EventBus
        // only if this instance is registered.
        fragmentviewActive = false
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    /**
     * fragment view 是否初始化
     */
    private var fragmentviewActive = false
    protected fun getFragmentviewActive(): Boolean {
        return fragmentviewActive
    }

    protected fun setFragmentviewActive(active: Boolean) {
        this.fragmentviewActive = active
    }

    /**
     * toFragment切换Fragment
     * @param to 切换新Fragment
     */
    open fun switchFragment(contentid: Int, to: Fragment?) {
        try {
            // Any of these cases makes the switch a no-op: no view, same target, no current child,
            // or a null target.
            if (!fragmentviewActive || to === selectFragment || selectFragment == null || to == null) {
                return
            }
            val localFragmentManager = childFragmentManager
            // Reuses an attached target by showing it; otherwise it adds the target to the
            // contentid container, and in both branches an attached previous selection is hidden
            // first.
            if (to.isAdded || localFragmentManager.fragments.contains(to)) {
                val localFragmentTransaction = localFragmentManager.beginTransaction()
                if (selectFragment!!.isAdded) {
                    localFragmentTransaction.hide(selectFragment!!)
                }
                localFragmentTransaction.show(to).commitAllowingStateLoss()
            } else {
                val localFragmentTransaction = localFragmentManager.beginTransaction()
                if (selectFragment!!.isAdded) localFragmentTransaction.hide(selectFragment!!)
                localFragmentTransaction.add(contentid, to).commitAllowingStateLoss()
            }
            // The selection is updated before the pending transactions are run; exceptions from
            // either step are only printed.
            selectFragment = to
            localFragmentManager.executePendingTransactions()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * @param fragment 新Fragment
     * 添加Fragment
     */
    open fun addFragment(contentid: Int, fragment: Fragment?) {
        // Shows an already attached fragment or adds a new one, then records it as the selection
        // so that later switchFragment calls can hide it.
        if (fragment == null) return
        try {
            val localFragmentManager = childFragmentManager
            if (fragment.isAdded || localFragmentManager.fragments.contains(fragment)) {
                localFragmentManager.beginTransaction()
                        .show(fragment).commitAllowingStateLoss()
            } else {
                localFragmentManager.beginTransaction()
                        .add(contentid, fragment).commitAllowingStateLoss()
            }
            selectFragment = fragment
            localFragmentManager.executePendingTransactions()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    ////////////////////权限请求////////////////////
    /**
     * 请求权限
     * @param title
     * @param subTitle
     * @param permissions
     * @param onNext
     */
    fun requestRxPermissions(title: Int?, subTitle: Int?, vararg permissions: String, onNext: Consumer<Boolean>){
        (activity as? BaseActivity)?.requestRxPermissions(title, subTitle, *permissions, onNext = onNext)
    }

    /**
     * 请求权限--一组权限的回调
     * @param title
     * @param subTitle
     * @param permissions
     * @param onNext
     */
    fun requestRxPermissionsEach(title: Int?, subTitle: Int?, vararg permissions: String, onNext: Consumer<Permission>){
        (activity as? BaseActivity)?.requestRxPermissionsEach(title, subTitle, *permissions, onNext = onNext)
    }

    /**
     * 请求权限--一组权限合并回调
     * @param title
     * @param subTitle
     * @param permissions
     * @param onNext
     */
    fun requestRxPermissionsEachCombined(title: Int?, subTitle: Int?, vararg permissions: String, onNext: Consumer<Permission>){
        (activity as? BaseActivity)?.requestRxPermissionsEachCombined(title, subTitle, *permissions, onNext = onNext)
    }

    /**
     * 检查权限是否已授权
     * @param permission
     * @return
     */
    @JvmName("requestRxPermissionsArray")
    fun requestRxPermissions(title: Int?, subTitle: Int?, permissions: Array<String>, onNext: Consumer<Boolean>) =
        requestRxPermissions(title, subTitle, *permissions, onNext = onNext)

    @JvmName("requestRxPermissionsEachArray")
    fun requestRxPermissionsEach(title: Int?, subTitle: Int?, permissions: Array<String>, onNext: Consumer<Permission>) =
        requestRxPermissionsEach(title, subTitle, *permissions, onNext = onNext)

    @JvmName("requestRxPermissionsEachCombinedArray")
    fun requestRxPermissionsEachCombined(title: Int?, subTitle: Int?, permissions: Array<String>, onNext: Consumer<Permission>) =
        requestRxPermissionsEachCombined(title, subTitle, *permissions, onNext = onNext)

    fun checkPermissionsIsGranted(permission: String): Boolean {
        // False when there is no host or the host is not a BaseActivity.
        return (activity as? BaseActivity)?.checkPermissionsIsGranted(permission) ?: false
    }

    /**
     * 加载动画
     */
    fun showLoading() {
        (activity as? BaseActivity)?.showLoading()
    }

    /**
     * Both loading calls reach the host only when it is a BaseActivity; otherwise nothing is shown
     * or hidden.
     */
    fun hideLoading() {
        (activity as? BaseActivity)?.hideLoading()
    }


}
