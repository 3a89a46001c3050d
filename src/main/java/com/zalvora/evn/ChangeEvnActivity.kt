/*
 * Developer screen for switching the backend environment and launching test pages. Each
 * environment button passes a host to updateButtonsStatus. That method resets every button
 * background, highlights the matching button and hands the host to EnvmentManger.changeEvn. It
 * then shows GlobalUser's selected environment and EnvmentManger's H5 host. The local button first
 * validates the typed host:port with isValidUrl and passes it through EnvmentManger.getHost, and
 * the other controls open a typed H5 link or fixed route URIs through JumpUtils.
 */
package com.zalvora.evn

import com.alibaba.android.arouter.facade.annotation.Route

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import com.zalvora.R
import com.zalvora.base.CommonVMActivity
import com.zalvora.cache.GlobalUser
import com.zalvora.databinding.FragmentChangeEnvironmentBinding
import com.zalvora.router.JumpUtils
import com.zalvora.utils.ToastLibUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import java.net.URI
import java.net.URISyntaxException

/**
 * This route path lets ARouter open the screen by its path string.
 */
@Route(path = "/lib/ChangeEvnActivity")
class ChangeEvnActivity : CommonVMActivity<FragmentChangeEnvironmentBinding>() {
    private lateinit var selectCurrentEnvironment: String;

    override fun initView(activity: Activity) {
        QMUIStatusBarHelper.translucent(this)
        // The activity is the click listener for every control, and onClick dispatches by
        // comparing view identity.
        getVBinding().topbar.commonBackIv.setOnClickListener(this)
        getVBinding().btnChangeToLocalEnv.setOnClickListener(this)
        getVBinding().btnChangeToDevEnv.setOnClickListener(this)
        getVBinding().btnChangeToTestEnv.setOnClickListener(this)
        getVBinding().btnChangeToUatEnv.setOnClickListener(this)
        getVBinding().btnChangeToProductEnv.setOnClickListener(this)
        getVBinding().btnWebsocket.setOnClickListener(this)
        selectCurrentEnvironment = GlobalUser.currentSelectEnvironment
        getVBinding().testScan.setOnClickListener(this)
        getVBinding().testH5.setOnClickListener(this)

        //高亮显示当前环境
        selectCurrentEnvironment = GlobalUser.currentSelectEnvironment
        // Highlighting the stored environment on entry also calls changeEvn with that host and
        // fills the info text and host field.
        updateButtonsStatus(selectCurrentEnvironment)

        setTitleText("切换环境")

    }

    override fun userCommTitleLayout(): ViewBinding? {
        return getVBinding().topbar
    }

    override fun initData(context: Context) {

    }

    /**
     * 根据url地址的host:port判断地址是否合法
     */
     fun isValidUrl(schema: String ="http://", urlString: String): Boolean {
        val url: URI
        try {
            url = URI(schema +urlString)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
            return false
        }
        // A string that parses but yields no host is rejected just like one that throws.
        return url.host != null
    }

    private fun updateButtonsStatus(selectCurrentEnvironment: String) {

        // resetColor runs first so that only one button stays highlighted.
        resetColor()
        //高亮显示当前环境

        if (selectCurrentEnvironment == "mock.apifox.cn") {
            getVBinding().btnChangeToDevEnv.setBackgroundResource(R.color.colorffff6057)
        } else if (selectCurrentEnvironment == "app.delivery.example") {
            getVBinding().btnChangeToTestEnv.setBackgroundResource(R.color.colorffff6057)
        } else if (selectCurrentEnvironment == "app.delivery.example") {
            getVBinding().btnChangeToUatEnv.setBackgroundResource(R.color.colorffff6057)
        } else if (selectCurrentEnvironment == "app.delivery.example") {
            getVBinding().btnChangeToProductEnv?.setBackgroundResource(R.color.colorffff6057)
        } else {
            // Any host not matched above, including a custom local one, highlights the local
            // button.
            getVBinding().btnChangeToLocalEnv.setBackgroundResource(R.color.colorffff6057)
        }

        // The environment switch happens after highlighting, and the info text below is built from
        // values read after this call.
        EnvmentManger.changeEvn(selectCurrentEnvironment)
        getVBinding().tvInfo.text = "当前环境：${GlobalUser.currentSelectEnvironment}\n${EnvmentManger.currentH5HttpHost}"
        // Echoes the selected host into the input, so the local field starts from the current
        // host.
        getVBinding().etLocalhsot.setText(GlobalUser.currentSelectEnvironment)

    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v === getVBinding().btnChangeToLocalEnv) {

            val etHost = getVBinding().etLocalhsot.text.toString()

            if (!isValidUrl(urlString = etHost)) {
                ToastLibUtils.show("链接错误，格式为：Host:Port")
                return
            }
            updateButtonsStatus(EnvmentManger.getHost(selectHost = etHost))
        } else if (v === getVBinding().btnChangeToDevEnv) {
            updateButtonsStatus("mock.apifox.cn")
        } else if (v === getVBinding().btnChangeToTestEnv) {
            updateButtonsStatus("app.delivery.example")
        } else if (v === getVBinding().btnChangeToUatEnv) {
            updateButtonsStatus("app.delivery.example")
        } else if (v === getVBinding().btnChangeToProductEnv) {
            updateButtonsStatus("app.delivery.example")
        } else if (v === getVBinding().testH5) {
            val h5Host = getVBinding().etH5.text.toString()
            // With an empty schema, a bare "example.com" parses as a path with no host and fails,
            // so the H5 link must carry its own scheme.
            if (!isValidUrl("", h5Host)) {
                ToastLibUtils.show("链接格式错误")
                return
            }
            JumpUtils.toWebActivity(this, h5Host)

        } else if (v === getVBinding().testScan) {
            JumpUtils.toActivity("dlys://cn.duola.com/scanqrcode")
        } else if (v === getVBinding().btnWebsocket) {
            JumpUtils.toActivity("dlys://cn.duola.com/main")
        } else if (v === getVBinding().topbar.commonBackIv) {
            // The back icon only closes the screen, since each environment press has already been
            // applied.
            finish()
        }
    }

    private fun resetColor() {
        getVBinding().btnChangeToProductEnv.setBackgroundResource(R.color.white)
        getVBinding().btnChangeToLocalEnv.setBackgroundResource(R.color.white)
        getVBinding().btnChangeToDevEnv.setBackgroundResource(R.color.white)
        getVBinding().btnChangeToTestEnv.setBackgroundResource(R.color.white)
        getVBinding().btnChangeToUatEnv.setBackgroundResource(R.color.white)
    }


    /**
     * This inflated binding backs every getVBinding call in the screen.
     */
    override fun getViewBinding(): FragmentChangeEnvironmentBinding {
        return FragmentChangeEnvironmentBinding.inflate(layoutInflater)
    }

}
