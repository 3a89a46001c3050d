/*
 * Shows the message screen. Its only shown work is inflating its layout binding; the view and data
 * hooks from CommonVMFragment are left empty.
 */
package com.message

import com.alibaba.android.arouter.facade.annotation.Route

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalvora.base.CommonVMFragment
import com.message.databinding.MessageFragmentLayoutBinding

@Route(path = "/message/MessageFragment")
class MessageFragment : CommonVMFragment<MessageFragmentLayoutBinding>() {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): MessageFragmentLayoutBinding {
        // Inflates with attachToParent set to false, so container only supplies layout params and
        // the fragment machinery attaches the view later.
        return MessageFragmentLayoutBinding.inflate(layoutInflater, container, false)
    }

    override fun getStatusBarMode(): Int {
        return 1
    }

    override fun initView(parentView: View?) {
    }

    override fun initData() {
    }

}
