/*
 * Shows a bottom-anchored dialog that lists cancellation reasons, lets the user pick one, and asks
 * a view model to cancel the order with that reason. initView sets up the list, wires the confirm
 * button and observes the view model's reason list and cancel result before requesting the
 * reasons. The adapter rows and the confirm handler share selectPosition, where -1 means nothing
 * is picked. When the cancel result arrives, the dialog dismisses and finishes its host activity.
 * onActivityCreated styles the dialog window once the dialog exists.
 */
package com.order.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalvora.base.CommonVMDialogFragment
import com.zalvora.comm.bean.KeyValueBean
import com.order.R
import com.order.databinding.DrorderDialogCancelBinding
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class CancelOrderDialog : CommonVMDialogFragment<DrorderDialogCancelBinding>(),
    View.OnClickListener {
    var selectCallBack: SelectCallBack? = null
    var orderID = ""
    private val removeAndCancelViewModel: RemoveAndCancelOrderViewModel by lazy {
        getViewModel(
            RemoveAndCancelOrderViewModel::class.java
        )
    }
    /**
     * Index of the chosen reason row. A value of -1 means no row is picked, and confirming then
     * sends a null reason.
     */
    var selectPosition = -1
    val adapter by lazy {
        object : BaseQuickAdapter<KeyValueBean, BaseViewHolder>(R.layout.lib_dialog_selector_item) {

            override fun convert(holder: BaseViewHolder, item: KeyValueBean) {
                holder.setText(R.id.tv_title, item.value)
                val cb = holder.getView<CheckBox>(R.id.cb_check2)
                // Each bind recomputes the checked state from selectPosition, so only the selected
                // row shows as checked.
                cb.isChecked = holder.position == selectPosition
                holder.itemView.setOnClickListener {
                    selectPosition = holder.position
                    // A full refresh rebinds every row, which clears the check on the previously
                    // selected row.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        run {
            val window = dialog?.window
            QMUIStatusBarHelper.translucent(window)
            //设置状态栏字体颜色
            val decorView = window?.decorView
            var ui = decorView?.systemUiVisibility
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The light-status-bar flag is ORed into the existing flags so the flags already
                // set are kept.
                ui = ui?.or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                window?.decorView?.systemUiVisibility = ui ?: 0
            }
            val params = window?.attributes
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            //设置动画
            params?.windowAnimations = R.style.AnimBottom
            params?.dimAmount = 0.5f
            // The attributes are written back to the window so the width, height, animation and
            // dim changes take effect.
            window?.attributes = params
            window?.setGravity(Gravity.BOTTOM)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                //用户按下返回键关闭弹窗
                dismiss()
            }
            // Returning false leaves the key event unconsumed, so it is not marked as handled.
            false
        })
    }

    /**
     * Only the close icon registers this listener, so its click just dismisses the dialog.
     */
    override fun onClick(v: View) {
        dismiss()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): DrorderDialogCancelBinding {
        return DrorderDialogCancelBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View?) {
        vBinding.adIvRight.setOnClickListener(this)
        vBinding.flowSelect.layoutManager = LinearLayoutManager(context)
        vBinding.flowSelect.adapter = adapter
        //确定
        vBinding.btnComfirm.setOnClickListener {
            var keyValueBean: KeyValueBean? = null
            // This guard keeps the -1 "nothing picked" value from reaching getItem.
            if (selectPosition >= 0) {
                keyValueBean = adapter.getItem(selectPosition)
            }
            removeAndCancelViewModel.cancelOrderByReason(
                orderID,
                keyValueBean
            )
        }
        with(removeAndCancelViewModel){
            reasonList.observe(this@CancelOrderDialog){
                adapter.setList(it)
            }
            // A cancelled order has nothing left to fulfil, so its screen closes too.
            cancelOrderLD.observe(this@CancelOrderDialog){
                dismiss()
                activity?.finish()
            }
           // The reasons are requested after both observers are registered, so the returned list
           // is set on the adapter.
           getCancelOrderReasonList()
        }
        //取消订单原因列表
    }

    override fun initData() {
    }

    interface SelectCallBack {
        fun callSelect(item: String?)
    }
}
