/*
 * Builds a dialog fragment's view from a subclass-supplied binding and keeps that binding until
 * onDestroy. Repeated onCreateView calls therefore reuse the same root, and initView, initData,
 * lazyLoad and the title wiring run only the first time. After onDestroy, vBinding throws until a
 * new binding is created.
 */
package com.zalvora.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.zalvora.base.viewmodel.BaseDialogFragment
import com.zalvora.databinding.CommonTitleLayoutBinding
import com.qmuiteam.qmui.kotlin.onClick
import org.greenrobot.eventbus.EventBus

abstract class CommonVMDialogFragment<VB: ViewBinding>: BaseDialogFragment() {
    private var _vBinding: VB? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroy.
     */
    protected val vBinding: VB get() = _vBinding!!
    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        if (_vBinding == null) {
            _vBinding = getViewBinding(inflater, container, savedInstanceState)
            initView(_vBinding!!.root)
            initData()
            isFirstLoad = true
            if (isVisibleToUser) {
                lazyLoad()
            }
            if (userCommTitleLayout()) {
                _vBinding?.let {
                    commonTitle = CommonTitleLayoutBinding.bind(it.root)
                    commonTitle?.commonBackIv?.onClick {
                        popBackStack()
                    }
                }

            }
        }
        // views is refreshed on every call, including when the kept root is reused.
        views = _vBinding!!.root
        return views
    }

    override fun onDestroy() {
        super.onDestroy()
        _vBinding = null
    }
}
