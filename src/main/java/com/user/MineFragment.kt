/*
 * Declares a routable user screen that inflates its layout binding, then shows a fixed zero wallet
 * amount in an accent color without loading any data.
 */
package com.user

import com.alibaba.android.arouter.facade.annotation.Route

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalvora.base.CommonVMFragment
import com.user.databinding.MineFragmentLayoutBinding

@Route(path = "/user/MineFragment")
class MineFragment : CommonVMFragment<MineFragmentLayoutBinding>() {
    override fun initView(view: View?) {
        // The wallet amount is fixed text, and initData is empty, so nothing in this class changes
        // it.
        getVBinding().ittvWallet.valueTextView.text = "0.00元"
        getVBinding().ittvWallet.valueTextView.setTextColor(resources.getColor(R.color.base_EB7838))
    }

    override fun initData() {

    }

    override fun getStatusBarMode(): Int = 1

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): MineFragmentLayoutBinding {
        // Passing false leaves attaching the root view to the fragment framework, which Android
        // requires for fragment views.
        return MineFragmentLayoutBinding.inflate(layoutInflater, container, false)
    }

}
