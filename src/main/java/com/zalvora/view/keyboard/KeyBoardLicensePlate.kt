/*
 * Turns an Android KeyboardView into a licence-plate keyboard with two layouts loaded from XML:
 * provinces, and letters/digits. Each key press goes through the action listener: reserved
 * negative codes delete or switch layouts, and any other code is sent to onKeyListener as a
 * one-character string. Callers show or hide the view and block the system input method
 * themselves.
 */
package com.zalvora.view.keyboard

import android.app.Activity
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import com.zalvora.R

class KeyBoardLicensePlate(
    private val mKeyboardView: KeyboardView,
    var onKeyListener: OnKeyListener
) {

    private val provinceKeyboard: Keyboard //省份车牌
    private val abcKeyboard: Keyboard      //英文/数字 车牌

    private var editText: EditText? = null


    init {
        provinceKeyboard = Keyboard(mKeyboardView.context, R.xml.province_key_board)
        abcKeyboard = Keyboard(mKeyboardView.context, R.xml.abc_key_board)

        mKeyboardView.run {
            // The province layout is shown first, so input starts with a province key.
            keyboard = provinceKeyboard
            isEnabled = true
            isPreviewEnabled = false //开启键盘时不使用气泡显示特效
            setOnKeyboardActionListener(object : KeyboardView.OnKeyboardActionListener {
                override fun onPress(primaryCode: Int) {

                }

                override fun onRelease(primaryCode: Int) {

                }

                override fun onKey(primaryCode: Int, keyCodes: IntArray) {
                    // Codes -3, -2 and -1 are reserved; a key in the XML layouts that uses one of
                    // them deletes or switches layouts instead of typing.
                    when (primaryCode) {
                        -3//删除
                        -> {
                            onKeyListener.onDelete()
                        }
                        -2//切换到中文键盘
                        -> {
                            changeKeyboard(false)
                        }
                        -1//切换英文键盘/数字键盘
                        -> {
                            changeKeyboard(true)
                        }
                        else//输入按键字符
                        -> {
                            // The key code is taken as a UTF-16 char value, so 65 becomes "A".
                            onKeyListener.onInput(primaryCode.toChar().toString())
                        }
                    }
                }

                override fun onText(text: CharSequence?) {

                }

                override fun swipeLeft() {

                }

                override fun swipeRight() {

                }

                override fun swipeDown() {

                }

                override fun swipeUp() {

                }
            })
        }
    }


    //监听
    interface OnKeyListener {
        //输入文本
        fun onInput(text: String)

        //删除
        fun onDelete()
    }


    fun setEditText(editText: EditText) {
        this.editText = editText
    }


    /**
     * 切换键盘
     */
    fun changeKeyboard(isNumber: Boolean) {
        // The only layout state is the view's current keyboard; true selects letters/digits and
        // false selects provinces.
        if (isNumber) {
            mKeyboardView.keyboard = abcKeyboard
        } else {
            mKeyboardView.keyboard = provinceKeyboard
        }
    }

    /**
     * 是否显示键盘
     */
    fun isShow(): Boolean {
        // INVISIBLE and GONE both count as hidden.
        return mKeyboardView.visibility == View.VISIBLE
    }

    /**
     *  显示键盘
     */
    fun showKeyboard() {
        val visibility = mKeyboardView.visibility
        // Only a hidden view is changed, so calling this while the keyboard is visible does
        // nothing.
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            mKeyboardView.visibility = View.VISIBLE
        }
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard() {
        val visibility = mKeyboardView.visibility
        if (visibility == View.VISIBLE) {
            // INVISIBLE keeps the view's layout space, unlike GONE; showKeyboard restores either.
            mKeyboardView.visibility = View.INVISIBLE
        }
    }

    /**
     * 阻止出现系统输入法
     */
    fun hideSoftInputMethod(activity: Activity, editText: EditText) {
        // ALWAYS_HIDDEN stops the system keyboard opening for this window; TYPE_NULL stops the
        // EditText asking for text input, so taps do not bring it back.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        editText.inputType = InputType.TYPE_NULL
    }
}
