/*
 * Drives a phone-number and verification-code login screen. The input watchers and the agreement
 * checkbox all feed checkButtonEnable, which gates the login button. Clicks are routed through
 * onClick to LoginViewModel's sendVCode or login, and results come back through the LiveData
 * observers registered in initView. Those observers show toasts and loading, start a 60-second
 * resend countdown once a code is sent, or open the main screen and finish on a non-null login
 * result. The phone number is stored in KV under USER_NAME when login is tapped and restored into
 * the field at the end of initView.
 */
package com.login.entry

import com.alibaba.android.arouter.facade.annotation.Route

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.zalvora.base.CommonVMActivity
import com.zalvora.cache.GlobalUser
import com.zalvora.router.JumpUtils
import com.zalvora.router.MappingPath
import com.zalvora.utils.KV
import com.zalvora.utils.ToastLibUtils
import com.login.BuildConfig
import com.login.R
import com.login.databinding.LoginMainActivityBinding
import com.login.entry.viewmodel.LoginViewModel
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

@Route(path = "/login/LoginActivity")
class LoginActivity :
    CommonVMActivity<LoginMainActivityBinding>() {
    /**
     * Created on first access, so getViewModel only runs once the activity is already being set
     * up.
     */
    private val loginVM by lazy { getViewModel(LoginViewModel::class.java) }
    override fun getViewBinding(): LoginMainActivityBinding {
        return LoginMainActivityBinding.inflate(layoutInflater)
    }

    override fun initView(activity: Activity) {
        QMUIStatusBarHelper.translucent(this)
        GlobalUser.clear()
        // Each clickable view is handed to the shared onClick below with a 1000 ms value, and
        // onClick tells them apart by comparing against the binding's views.
        vBinding.tvGetVCode.onClick(1000L, this::onClick)
        vBinding.btnLogin.onClick(1000L, this::onClick)
        // The environment switch button is shown and wired only in debug builds; in release it is
        // hidden and never gets a click handler.
        if (BuildConfig.DEBUG) {
            vBinding.btnChangeevn.visibility = View.VISIBLE
            vBinding.btnChangeevn.onClick(1000L, this::onClick)
        } else {
            vBinding.btnChangeevn.visibility = View.GONE
        }
        initRegisterPrivacy()
        initLoginPrivacy()
        // Any edit to either field, or a change of the checkbox, re-runs checkButtonEnable, so the
        // login button state follows the current inputs.
        vBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                checkButtonEnable()
            }

        })
        vBinding.etVCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                checkButtonEnable()
            }

        })
        vBinding.cbCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            checkButtonEnable()
        }



        loginVM.defUi.toastEvent.observe(this) {
            ToastLibUtils.show(it)
        }
        loginVM.defUi.showDialog.observe(this) {
            showLoading()
        }
        loginVM.defUi.disDialog.observe(this) {
            hideLoading()
        }
        // Only a true value triggers the success toast and the countdown; false leaves the resend
        // button unchanged.
        loginVM.codeSent.observe(this) {
            if (it) {
                ToastLibUtils.showCustom(
                    this,
                    R.drawable.login_icon_checked,
                    "验证码发送成功"
                )
                startCountDown()

            }
        }
        // A null result is skipped; a non-null one opens the main route, passes this activity to
        // GlobalUser.goToVerify, then finishes so back does not return to login.
        loginVM.loginResult.observe(this) {
            it?.apply {
                JumpUtils.toActivity(MappingPath.Path.Main)
                GlobalUser.goToVerify(this@LoginActivity)
                finish()
            }
        }
        // Runs after the watchers are attached, so restoring the saved number also re-evaluates
        // the login button.
        vBinding.etPhone.setText(KV.getStr("USER_NAME"))
    }

    /**
     * Styles the text from the first '《' to the first '》' as a clickable span in the main color
     * without underline. One is added to the end index because setSpan's end is exclusive, so with
     * '《' at 5 and '》' at 10 the span covers 5 through 10. The string must contain both brackets,
     * or indexOf returns -1 and setSpan gets an invalid range.
     */
    private fun initRegisterPrivacy() {
        val text = getString(R.string.login_first_reigst_privacy)
        val spannableString = SpannableString(text)
        val clickableSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {

            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.apply {
                    color = resources.getColor(R.color.mainColor)
                    isUnderlineText = false
                    clearShadowLayer()
                }
            }
        }
        val indexStart = text.indexOf('《')
        val indexEnd = text.indexOf('》')
        spannableString.setSpan(
            clickableSpan1,
            indexStart,
            indexEnd + 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        vBinding.tvFirstRegisterPrivacy.also {
            it.text = spannableString
            // LinkMovementMethod lets the TextView pass touches to the ClickableSpan; without it
            // the span is only styled.
            it.movementMethod = LinkMovementMethod.getInstance();
        }
    }

    /**
     * Same styling as initRegisterPrivacy but for two bracketed titles: the first pair is found
     * with indexOfFirst and the second with indexOfLast, so the text is expected to hold two
     * pairs. With only one pair, both spans land on the same range.
     */
    private fun initLoginPrivacy() {
        val text = getString(R.string.login_login_privacy_text)
        val spannableString = SpannableString(text)
        val clickableSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {

            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.apply {
                    color = resources.getColor(R.color.mainColor)
                    isUnderlineText = false
                    clearShadowLayer()
                }
            }
        }
        val clickableSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.apply {
                    color = resources.getColor(R.color.mainColor)
                    isUnderlineText = false
                    clearShadowLayer()
                }
            }
        }
        val indexStart1 = text.indexOfFirst { it == '《' }
        val indexEnd1 = text.indexOfFirst { it == '》' }
        val indexStart2 = text.indexOfLast { it == '《' }
        val indexEnd2 = text.indexOfLast { it == '》' }
        spannableString.setSpan(
            clickableSpan1,
            indexStart1,
            indexEnd1 + 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        spannableString.setSpan(
            clickableSpan2,
            indexStart2,
            indexEnd2 + 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        vBinding.tvLoginPrivacyText.also {
            it.text = spannableString
            it.movementMethod = LinkMovementMethod.getInstance();
        }
    }

    override fun initData(context: Context) {

    }

    /**
     * Enables login only when the box is checked and both trimmed fields are non-empty, so
     * whitespace-only input counts as empty; the number's length and format are not checked here.
     */
    private fun checkButtonEnable() {
        val userName = vBinding.etPhone.text.toString().trim()
        val vCode = vBinding.etVCode.text.toString().trim()
        val checked = vBinding.cbCheck.isChecked
        vBinding.btnLogin.isEnabled =
            checked && (userName.isNotEmpty() && vCode.isNotEmpty())
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Only an empty trimmed number is rejected before the view model is asked for a code.
        if (v == vBinding.tvGetVCode) {
            val userName = vBinding.etPhone.text.toString().trim()
            if (userName.isEmpty()) {
                ToastLibUtils.show("请输入正确的手机号")
                return
            }
            loginVM.sendVCode(userName)
        } else if (v == vBinding.btnLogin) {
            val userName = vBinding.etPhone.text.toString().trim()
            val vCode = vBinding.etVCode.text.toString().trim()
            // The number is saved before the login call, so it is restored on the next visit
            // whatever the login outcome.
            KV.saveStr("USER_NAME", userName)
            loginVM.login(userName, vCode)
        } else if (v == vBinding.btnChangeevn)
            JumpUtils.toActivity(MappingPath.Path.ChangeEvn)
    }

    private var countDownTimer: CountDownTimer? = null
    /**
     * Cancels any earlier timer first, so repeated sends never run two timers on the same label.
     * It runs 60 s with 1 s ticks and shows whole seconds left, e.g. 59500 ms remaining displays
     * 59. The button stays disabled until onFinish re-enables it and restores the default text.
     */
    private fun startCountDown() {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60 * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                vBinding.tvGetVCode.text = "${millisUntilFinished / 1000}秒重新发送"

            }

            override fun onFinish() {
                vBinding.tvGetVCode.isEnabled = true
                vBinding.tvGetVCode.text = "获取验证码"
            }
        }
        vBinding.tvGetVCode.isEnabled = false
        countDownTimer?.start()
    }

    /**
     * Cancelling here stops ticks from writing to the binding after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }
}
