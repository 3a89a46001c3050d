/*
 * Hosts the four main tabs in one container and swaps fragments when the bottom navigation
 * selection changes. Each tab fragment is created lazily on first access, and the receive tab is
 * added at startup. Other screens pick a tab by posting a MainSelectIndex event, which sets the
 * selected item and so runs the same switch path as a tap. Activity results are forwarded to every
 * fragment currently added.
 */
package com.talvalix

import com.alibaba.android.arouter.facade.annotation.Route

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.talvalix.databinding.AppActivityMainBinding
import com.zalvora.base.CommonVMActivity
import com.zalvora.event.MainSelectIndex
import com.zalvora.log.LogUtilsLib
import com.message.MessageFragment
import com.order.list.OrderListFragment
import com.order.receive.ReceiveFragment
import com.order.receive.TimeTask
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.user.MineFragment

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/app/MainActivity")
class MainActivity : CommonVMActivity<AppActivityMainBinding>() {


    /**
     * Each tab fragment is held for the activity's lifetime, so switching back reuses the same
     * instance.
     */
    private val receiveFragment: ReceiveFragment by lazy {
        ReceiveFragment()
    }

    private val orderFragment: OrderListFragment by lazy {
        OrderListFragment()
    }

    private val msgFragment: MessageFragment by lazy {
        MessageFragment()
    }

    private val mineFragment: MineFragment by lazy {
        MineFragment()
    }


    /**
     * Indices 0 to 3 map to home, order, message and mine, and any other index is ignored. Setting
     * selectedItemId fires the item-selected listener, which performs the fragment switch; this is
     * delivered on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mainSelectIndex(event: MainSelectIndex) {
        LogUtilsLib.d(TimeTask.TAG, "$this mainSelectIndex " + event.TabSelectIndex)
        when (event.TabSelectIndex) {
            0 -> {
                vBinding.bottomNav.selectedItemId = R.id.navigation_home
            }
            1 -> {
                vBinding.bottomNav.selectedItemId = R.id.navigation_order
            }
            2 -> {
                vBinding.bottomNav.selectedItemId = R.id.navigation_message
            }
            3 -> {
                vBinding.bottomNav.selectedItemId = R.id.navigation_mine
            }
            else -> {
            }
        }
    }


    override fun initView(activity: Activity) {
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        // A null tint list lets the menu icons show their own colors instead of the default tint.
        vBinding.bottomNav.itemIconTintList = null
        LogUtilsLib.d("ReceivePageViewModel", "initView$this")
        // Returning true marks the tapped item as selected; an unknown item id still returns true
        // without switching.
        vBinding.bottomNav.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.navigation_home -> {
                    switchFragment(R.id.fl_content, receiveFragment)
                }
                R.id.navigation_order -> {
                    switchFragment(R.id.fl_content, orderFragment)
                }
                R.id.navigation_message -> {
                    switchFragment(R.id.fl_content, msgFragment)
                }
                R.id.navigation_mine -> {
                    switchFragment(R.id.fl_content, mineFragment)
                }
            }
            true
        }
        // Only the receive fragment is placed in the container at startup.
        addFragment(R.id.fl_content, receiveFragment)
    }


    override fun initData(context: Context) {}

    override fun getViewBinding(): AppActivityMainBinding {
        return AppActivityMainBinding.inflate(layoutInflater)
    }

    override fun onStop() {
        super.onStop()
        LogUtilsLib.d("ReceivePageViewModel", "onStop$this")
    }


    override fun onDestroy() {
        super.onDestroy()
        LogUtilsLib.d("ReceivePageViewModel", "onDestroy$this")
    }

    /**
     * Reading each lazy property creates that fragment if it does not exist yet. Such a new
     * instance has isAdded false, so results reach only fragments already in the container.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (receiveFragment.isAdded) {
            receiveFragment.onActivityResult(requestCode, resultCode, data)
        }
        if (orderFragment.isAdded) {
            orderFragment.onActivityResult(requestCode, resultCode, data)
        }
        if (msgFragment.isAdded) {
            msgFragment.onActivityResult(requestCode, resultCode, data)
        }
        if (mineFragment.isAdded) {
            mineFragment.onActivityResult(requestCode, resultCode, data)
        }
    }


}
