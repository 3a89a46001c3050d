/*
 * Inflates a dialog fragment's view from layoutId and runs initView and initData. It then calls
 * lazyLoad only if the fragment is already visible, and can wire a shared title bar whose back
 * icon pops the back stack.
 */
package com.zalvora.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalvora.base.viewmodel.BaseDialogFragment
import com.zalvora.databinding.CommonTitleLayoutBinding
import com.qmuiteam.qmui.kotlin.onClick
import org.greenrobot.eventbus.EventBus

abstract class CommonDialogFragment : BaseDialogFragment() {
    abstract val layoutId: Int
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The check lets onCreateView run again without re-registering, which EventBus rejects
        // with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        views = layoutInflater.inflate(layoutId, container, false)
        initView(views)
        initData()
        isFirstLoad = true
        if (isVisibleToUser) {
            lazyLoad()
        }
        if (userCommTitleLayout()) {
            // bind fails when the inflated layout lacks the shared title's views, so
            // userCommTitleLayout() should return true only for layouts that include them.
            commonTitle = CommonTitleLayoutBinding.bind(views)
            commonTitle?.commonBackIv?.onClick {
                popBackStack()
            }
        }
        return views
    }

}
