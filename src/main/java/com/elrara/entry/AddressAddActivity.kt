/*
 * Lets the user enter a contact name, phone and room detail for an address and save it through
 * AddressManagerViewModel. An AddressBean passed in under SELECT_ADDRESS fills the form when the
 * screen opens. Tapping any of the three location views opens a picker screen for a result, and
 * the bean it returns replaces currentAddress but keeps the earlier id. Confirm checks the inputs,
 * copies them into currentAddress and calls addAddress. The saveResult observer then closes the
 * screen once the save succeeds.
 */
package com.elrara.entry

import com.alibaba.android.arouter.facade.annotation.Route

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elrara.databinding.AddressAddUpdateActivityBinding
import com.elrara.entry.viewmodel.AddressManagerViewModel
import com.zalvora.base.CommonVMActivity
import com.zalvora.comm.bean.AddressBean
import com.zalvora.databinding.CommonTitleLayoutBinding
import com.zalvora.router.JumpUtils
import com.zalvora.router.MappingPath
import com.zalvora.utils.ToastLibUtils
import com.qmuiteam.qmui.kotlin.onClick

@Route(path = "/address/AddressAddActivity")
class AddressAddActivity : CommonVMActivity<AddressAddUpdateActivityBinding>() {
    /**
     * onActivityResult checks for this request code to recognise the picker's reply.
     */
    private val SELECT_POI_CODE = 10000

    private val addressManagerViewModel: AddressManagerViewModel by lazy {
        getViewModel(AddressManagerViewModel::class.java)
    }

    /**
     * Stays null until a bean arrives from the launching intent or the picker, and confirm will
     * not save while it is null.
     */
    private var currentAddress: AddressBean? = null

    override fun getViewBinding(): AddressAddUpdateActivityBinding {
        return AddressAddUpdateActivityBinding.inflate(layoutInflater)
    }

    override fun userCommTitleLayout(): CommonTitleLayoutBinding {
        return vBinding.header
    }

    override fun getStatusBarMode(): Int {
        return 1
    }
    override fun initView(activity: Activity) {
        setTitleText("添加地址")
        isShouldOutTouchHideKeyboard = false
        currentAddress = intent.getParcelableExtra("SELECT_ADDRESS")

        // Each view's clicks are throttled to one per 500 ms and routed to onClick, which tells
        // the views apart by identity.
        vBinding.tvSelectAddress.onClick(500L, this::onClick)
        vBinding.ivSelectAddress.onClick(500L, this::onClick)
        vBinding.tvSelectAddressSub.onClick(500L, this::onClick)
        vBinding.btnConfirm.onClick(500L, this::onClick)

        setBaseViewModel(addressManagerViewModel)
        fillDataToView()
    }

    /**
     * The sub-line is made visible only when a bean exists; otherwise the fields keep their layout
     * defaults.
     */
    private  fun fillDataToView() {
        if (currentAddress != null) {
            vBinding.etPhone.setText(currentAddress!!.contactPhone)
            vBinding.etName.setText(currentAddress!!.contactName)
            vBinding.tvSelectAddress.setText(currentAddress!!.name)
            vBinding.etDetail.setText(currentAddress!!.roomNo)
            vBinding.tvSelectAddressSub.visibility = View.VISIBLE
            vBinding.tvSelectAddressSub.setText(currentAddress!!.showDetails)
        }
    }

    override fun initData(context: Context) {
        // Only a true result shows the toast and finishes; a false result leaves the form open for
        // another attempt.
        addressManagerViewModel.saveResult.observe(this) {
            if (it) {
                ToastLibUtils.show("保存成功")
                finish()
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v == vBinding.tvSelectAddress || v == vBinding.tvSelectAddressSub || v == vBinding.ivSelectAddress) {
            val bundle = Bundle()
            bundle.putString("SELECT_TYPE_KEY", "0")
            // The current bean, possibly null, goes to the picker so it can start from the address
            // already chosen.
            bundle.putParcelable("SELECT_ADDRESS", currentAddress)
            JumpUtils.startActivityForResult(
                this,
                SELECT_POI_CODE,
                MappingPath.Path.selectAddress,
                bundle
            )
        } else if (v == vBinding.btnConfirm) {
            val contactName = vBinding.etName.text.toString().trim()
            val contactPhone = vBinding.etPhone.text.toString().trim()
            val detail = vBinding.etDetail.text.toString().trim()
            if (contactName.isEmpty()) {
                ToastLibUtils.show("请输入联系人姓名")
                return
            }
            if (contactPhone.isEmpty()) {
                ToastLibUtils.show("请输入联系人电话")
                return
            }
            // Trimmed phones shorter than 11 characters get the same message as an empty one. For
            // example, 10 digits is rejected, while 12 digits passes.
            if (contactPhone.length < 11) {
                ToastLibUtils.show("请输入联系人电话")
                return
            }

            if (detail.isEmpty()) {
                ToastLibUtils.show("请输入详细地址")
                return
            }
            // The entered fields are written into the existing bean, so a later pick still
            // replaces them.
            if (currentAddress != null) {
                currentAddress!!.contactPhone = contactPhone
                currentAddress!!.contactName = contactName
                currentAddress!!.roomNo = detail
                addressManagerViewModel.addAddress(currentAddress!!)
            } else {
                ToastLibUtils.show("请选择地址")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SELECT_POI_CODE && resultCode == RESULT_OK) {
            // Keep the id of the address being edited when a new location is picked
            val id=currentAddress?.id
            // On a cancelled pick nothing changes. An OK result without the extra sets this to
            // null, so confirm will ask for a location again.
            currentAddress =
                data?.getParcelableExtra<AddressBean>("SELECT_ADDRESS")
            // Writes the earlier id over whatever id the picked bean carried, including null when
            // no address existed before.
            currentAddress?.id=id
            vBinding.tvSelectAddress.text = currentAddress?.name
            vBinding.tvSelectAddressSub.visibility = View.VISIBLE
            vBinding.tvSelectAddressSub.text = currentAddress?.showDetails
        }
    }
}
