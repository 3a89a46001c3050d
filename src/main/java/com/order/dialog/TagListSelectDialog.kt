/*
 * Shows a bottom-anchored dialog that lists removal tags in a three-column grid and, when a tag is
 * tapped, asks RemoveAndCancelOrderViewModel to remove the order held in orderID using that tag.
 * The tags come from the view model's tagList, and the removal outcome arrives through
 * excludeOrderLD, which is passed on to removeSelect. initView attaches both observers before it
 * requests the tag list, so the first result is not missed.
 */
package com.order.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalvora.base.CommonVMDialogFragment
import com.order.R
import com.order.databinding.DrorderDialogTaglistBinding
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class TagListSelectDialog : CommonVMDialogFragment<DrorderDialogTaglistBinding>(), View.OnClickListener {

    /**
     * Receives the removal outcome; while it is null, results are dropped.
     */
    var removeSelect: RemoveSelect? = null
    /**
     * This is read when a tag is tapped, not when the adapter is built, so it only needs to be
     * assigned before the first tap.
     */
    var orderID: String = ""

    private val removeAndCancelViewModel by lazy {
        getViewModel(RemoveAndCancelOrderViewModel::class.java)
    }

    /**
     * A new click listener is set on every bind, which replaces the listener a recycled cell had
     * for its earlier tag.
     */
    val adapter: BaseQuickAdapter<String, BaseViewHolder> by lazy {
        object :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.drorder_item_distance_select_item) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_distance, item)
                    .itemView.setOnClickListener {
                        removeAndCancelViewModel.removeOrderByTag(orderID, item)
                    }
            }
        }
    }

    override fun initData() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val window = dialog?.window
        QMUIStatusBarHelper.translucent(window)
        val decorView = window?.decorView
        // The light-status-bar flag is ORed into the current flags so that the flags set by the
        // translucent call above are kept.
        var systemUi = decorView?.systemUiVisibility
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {    //android6.0以后可以对状态栏文字颜色和图标进行修改
            systemUi = systemUi?.or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            decorView?.systemUiVisibility = systemUi ?: 0
        }
        // Edits to these attributes take effect when they are assigned back to the window below.
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT //设置大小
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.windowAnimations = R.style.AnimBottom //弹出和退出的动画
        params?.dimAmount = 0.5f
        window?.attributes = params
        window?.setGravity(Gravity.BOTTOM) //设置出现的位置
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back dismisses the dialog, but the listener returns false, so the key event still
        // reaches default handling.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    dismiss()
                }
            }
            return@setOnKeyListener false
        }
    }

    /**
     * Every click dismisses the dialog, whichever view was clicked.
     */
    override fun onClick(v: View) {
        // Only the close button (adIvRight) is wired here.
        dismiss()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        DrorderDialogTaglistBinding.inflate(inflater, container, false)

    override fun initView(view: View?) {
        vBinding.adIvRight.setOnClickListener(this)

        vBinding.flowSelect.layoutManager = GridLayoutManager(context, 3)
        vBinding.flowSelect.adapter = adapter

        // Each emission replaces the whole grid contents.
        removeAndCancelViewModel.tagList.observe(this) {
            adapter.setList(it)
        }

        removeAndCancelViewModel.excludeOrderLD.observe(this) {
            // The dialog stays open after forwarding the result, so the caller decides whether to
            // close it.
            removeSelect?.removeSelect(it)
        }
        removeAndCancelViewModel.getRemoveTagList()
    }


    interface RemoveSelect {
        fun removeSelect(isSuccess: Boolean)
    }

}
