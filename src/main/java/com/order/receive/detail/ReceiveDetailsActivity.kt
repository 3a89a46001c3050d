/*
 * Shows one order that is open for grabbing, built from a ReceiveOrderItemVo passed in the intent,
 * and lets the user grab it, delete it, copy its id or open its cost details. initView reads the
 * item and takes its orderId, then fills the views through setInfo. It then wires the click
 * handlers and the two LiveData observers, and finally asks ReceivePageViewModel for the order
 * details. The single grabDialog is reused for two prompts: onClick sets it up as a confirmation
 * that calls orderCatch, and a true orderCatchVo rebuilds it as a success prompt after posting
 * refresh events for both order lists.
 */
package com.order.receive.detail

import com.alibaba.android.arouter.facade.annotation.Route

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.viewbinding.ViewBinding

import com.zalvora.base.CommonVMActivity
import com.zalvora.comm.bean.ReceiveOrderItemVo
import com.zalvora.event.RefreshOrderList
import com.zalvora.event.RefreshReceiveOrderList
import com.zalvora.router.JumpUtils
import com.zalvora.router.MappingPath
import com.zalvora.utils.ToastLibUtils
import com.zalvora.view.dialog.CommonDialog
import com.zalvora.view.dialog.OnClickBottomListener
import com.order.FloatLayoutUtils
import com.order.R
import com.order.cost.CostDetailActivity
import com.order.databinding.DrorderActivityReceivedetailBinding
import com.order.dialog.TagListSelectDialog
import com.order.receive.ReceivePageViewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

import org.greenrobot.eventbus.EventBus

/**
 * ARouter path string that other modules use to open this screen, so it must match what callers
 * pass.
 */
@Route(path = "/drorder/ReceiveDetailsActivity")
class ReceiveDetailsActivity : CommonVMActivity<DrorderActivityReceivedetailBinding>() {

    /**
     * Parcelable item from the intent; it stays null when the extra is missing, and setInfo then
     * leaves the views unfilled.
     */
    var receiveOrderItemVo: ReceiveOrderItemVo? = null;
    /**
     * One dialog instance shared by the confirmation and success prompts; each use resets every
     * text and the listener before showing it.
     */
    val grabDialog: CommonDialog by lazy {
        CommonDialog(this)
    }
    private val receivePageViewModel: ReceivePageViewModel by lazy {
        getViewModel(ReceivePageViewModel::class.java)
    }
    /**
     * Stays empty unless the intent item carries an orderId; that id is shown, copied, sent to the
     * view model and passed to other screens.
     */
    var orderId: String = ""

    override fun initView(activity: Activity) {
        QMUIStatusBarHelper.translucent(this)
        setTitleText("抢单中")
        // The key must match the one the sending screen uses with putExtra.
        receiveOrderItemVo=intent.getParcelableExtra("receiveOrderItemVo")
        if (receiveOrderItemVo!=null) {
            receiveOrderItemVo?.orderId?.let {
                orderId=it
            }
        }
        // Without an order id there is nothing to load or grab, so the screen is closed.
        if (TextUtils.isEmpty(orderId)){
            finish()
        }
        setInfo()

        vBinding.tvOrderid.setText("订单号 ${orderId}")
        vBinding.ivReceiveDelete.setOnClickListener {
            // A fresh dialog is built on each click, and its removeSelect callback is attached
            // right after show, before the user can pick anything.
            val dialog = TagListSelectDialog()
            dialog.orderID = orderId
            dialog.show(supportFragmentManager,"TagListSelectDialog")
            dialog.removeSelect = object : TagListSelectDialog.RemoveSelect{
                override fun removeSelect(isSuccess: Boolean) {
                    // Only a successful removal closes both the dialog and this screen; on failure
                    // the dialog stays open.
                    if (isSuccess){
                        dialog.dismiss()
                        finish()
                    }
                }
            }
        }
        vBinding.tvAmountDetails.setOnClickListener {
            orderId?.let {
                val intent = Intent(this, CostDetailActivity::class.java)
                // CostDetailActivity receives the id under the key ORDER_ID.
                intent.putExtra("ORDER_ID",orderId)
                startActivity(intent)
            }
        }
        // Confirm clicks are handled by the onClick override below.
        vBinding.btnConfirm.setOnClickListener(this)
        // This is filled by the getDetails call at the end of initView; a null value is ignored
        // and only the place list is used here.
        receivePageViewModel.orderDetailsVo.observe(this){
            if (it!=null){
                vBinding.alvList.setAddressList(it.placeList)
            }
        }
        // The value is set after orderCatch runs; only true opens the success prompt, while false
        // or null does nothing.
        receivePageViewModel.orderCatchVo.observe(this) {
            try {
                if (it == true){
                    // The shared dialog may still be showing, so it is dismissed before its
                    // contents are replaced.
                    grabDialog.dismiss()
                    grabDialog.setTitle("抢单成功")
                    grabDialog.setMessage("抢单成功开始出发！")
                    grabDialog.setPositive("开始出发")
                    grabDialog.setNegative("取消")
                    grabDialog.setMainButtonRight(true)
                    grabDialog.setOnClickBottomListener(object : OnClickBottomListener {
                        override fun onPositiveClick() {
                           val bundle = Bundle()
                           bundle.putString("ORDER_ID", orderId)
                            // The fulfillment screen gets the same ORDER_ID key that the cost
                            // screen uses.
                            JumpUtils.toActivity(MappingPath.Path.fulfillOrder, bundle)
                            grabDialog.dismiss()
                            finish()
                        }
                        override fun onNegativeClick() {
                            grabDialog.dismiss()
                            finish()
                        }
                    })
                    grabDialog.show()
                    val refreshReceiveOrderList = RefreshReceiveOrderList()
                    // Tells the receive list which order to drop, since it has now been taken.
                    refreshReceiveOrderList.removeOrderID = orderId
                    EventBus.getDefault().post(refreshReceiveOrderList)
                    // My orders list takes the grabbed order in.
                    EventBus.getDefault().post(RefreshOrderList())
                }
            } catch (e: Exception) {
                // Any exception while building the prompt is printed and swallowed, so the screen
                // stays open.
                e.printStackTrace()
            }
        }

        vBinding.tvOrderidCopy.setOnClickListener {
            try {
                // 获取系统剪贴板
                val cm =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                val mClipData = ClipData.newPlainText("Label", orderId)
                // 把数据集设置（复制）到剪贴板
                cm.setPrimaryClip(mClipData)
                ToastLibUtils.show("订单号已复制，快去粘贴吧～")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

       // The detail request is sent only after both observers are attached above.
       setBaseViewModel(receivePageViewModel)
       receivePageViewModel.getDetails(orderId)

    }

    /**
     * Copies the item's fields into the views, for example an amount of 35 shows as "35元" and an
     * empty remarkText shows "无"; it returns at once when the item is null.
     */
    private fun setInfo() {
        receiveOrderItemVo.let {
            if (it==null){
                return
            }
            vBinding.tvOrderDistance.setText(it.distance)
            vBinding.tvOrderTime.setText(it.reservationTime)
            vBinding.tvAmount.setText("${it.amount}元")
            vBinding.tvAmountDesc.setText(it.amountDesc)
            val str1 = it.remarkText
            if (TextUtils.isEmpty(str1)){
                vBinding.tvTypeDesc.setText("无")
            }else{
                vBinding.tvTypeDesc.setText(str1)
            }
            FloatLayoutUtils.addItemToFloatLayout(vBinding.floatLayoutTag,it.list2)
            // A literal "即时" order type replaces the time text with the type itself and switches
            // to the orange background with white text.
            if ("即时".equals(it.orderType)){
                vBinding.tvOrderTime.setText(it.orderType)
                vBinding.qmuiRootlayout.setBackgroundResource(R.color.base_EB7838)
                vBinding.tvOrderTime.setTextColor(resources.getColor(R.color.white))
                vBinding.tvOrderDistance.setTextColor(resources.getColor(R.color.white))
                vBinding.ivReceiveDelete.setImageResource(R.mipmap.drhome_delete_icon)
            }else{
                // Any other type shows the type followed directly by reservationTime, with no
                // separator, in the main colour on a light background.
                vBinding.tvOrderTime.setText("${it.orderType}${it.reservationTime}")
                vBinding.qmuiRootlayout.setBackgroundResource(R.color.E6EBFD)
                vBinding.tvOrderTime.setTextColor(resources.getColor(R.color.mainColor))
                vBinding.tvOrderDistance.setTextColor(resources.getColor(R.color.mainColor))
                vBinding.ivReceiveDelete.setImageResource(R.mipmap.drhome_delete_icon_maincolor)
            }

        }
    }


    override fun onResume() {
        super.onResume()
    }

    public override fun userCommTitleLayout(): ViewBinding? {
        return vBinding.headerTitle
    }
    override fun getStatusBarMode(): Int {
        return 1
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Only the confirm button is handled here; other clicks go to the base implementation
        // alone.
        if (vBinding.btnConfirm == v) {
            grabDialog.dismiss()
            grabDialog.setTitle("提示")
            grabDialog.setMessage("是否立刻抢单？")
            grabDialog.setPositive("确定")
            grabDialog.setNegative("取消")
            grabDialog.setMainButtonRight(true)
            grabDialog.setOnClickBottomListener(object : OnClickBottomListener {
                override fun onPositiveClick() {
                    grabDialog.dismiss()
                    // The id is read from the intent item rather than the orderId field, so
                    // nothing is sent when the item or its id is null.
                    receiveOrderItemVo?.orderId?.let {
                        receivePageViewModel.orderCatch(it)
                    }
                }

                override fun onNegativeClick() {
                    grabDialog.dismiss()
                }

            })
            grabDialog.show()
        }

    }

    override fun initData(context: Context) {

    }

    /**
     * The base activity calls this to inflate the layout that vBinding exposes.
     */
    override fun getViewBinding(): DrorderActivityReceivedetailBinding {
        return DrorderActivityReceivedetailBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
