/*
 * Lists the user's saved addresses with search, pull-to-refresh, paging, edit, delete and pick.
 * Every load goes through initData, which sends the trimmed search text and the shared pageIndex
 * to the view model. Results arrive on listResult and dealData merges them into the adapter, moves
 * pageIndex on and sets the load-more state. A successful delete on deleteResult restarts from
 * page 1, as do refresh, each search edit and every onResume. Tapping a row hands the chosen
 * address back to the caller as the activity result.
 */
package com.elrara.entry

import com.alibaba.android.arouter.facade.annotation.Route

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrara.R
import com.elrara.databinding.AddressBookManagerAcitivityBinding
import com.elrara.entry.bean.AddressDataResult
import com.elrara.entry.viewmodel.AddressManagerViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalvora.base.CommonVMActivity
import com.zalvora.comm.bean.AddressBean
import com.zalvora.databinding.CommonTitleLayoutBinding
import com.zalvora.refresh.CommonLoadMoreModule
import com.zalvora.router.JumpUtils
import com.zalvora.view.ErrorLoadView
import com.zalvora.view.dialog.CommonDialog
import com.zalvora.view.dialog.OnClickBottomListener
import com.qmuiteam.qmui.kotlin.onClick

/**
 * 地址簿设置
 */
@Route(path = "/address/AddressBookManagerActivity")
class AddressBookManagerActivity : CommonVMActivity<AddressBookManagerAcitivityBinding>() {

    /**
     * Page number the next initData call requests; reset to 1 before any full reload and set to
     * the returned page plus one after each successful load.
     */
    private var pageIndex = 1
    /**
     * Created once and attached to the adapter only the first time page 1 comes back empty.
     */
    private val emptyView by lazy {
        ErrorLoadView(this)
    }


    private val addressManagerViewModel by lazy {
        getViewModel(AddressManagerViewModel::class.java)
    }

    private val adapter by lazy {
        object : BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.address_manager_tiem),
            CommonLoadMoreModule {

            /**
             * Title is the name with the room number in parentheses when one is set, e.g. name "A"
             * and room "3-201" give "A(3-201)".
             */
            override fun convert(holder: BaseViewHolder, item: AddressBean) {
                holder.setText(R.id.tv_name, StringBuilder().apply {
                    append(item.name)
                    if (!item.roomNo.isNullOrEmpty()) {
                        append("(")
                        append(item.roomNo)
                        append(")")
                    }
                }.toString())
                holder.setText(R.id.tv_sub_title, item.showDetails)
                holder.setText(R.id.tv_contact_name, item.contactName)
                holder.setText(R.id.tv_contact_phone, item.contactPhone)
                // Deletion waits for confirmation in showDeleteConfirm, and the list reloads only
                // once deleteResult reports back.
                holder.getView<View>(R.id.btn_delete).onClick {
                    showDeleteConfirm(item)
                }
                // Opens the add-address route with the row passed under the SELECT_ADDRESS key;
                // onResume reloads the list on return.
                holder.getView<View>(R.id.btn_edit).onClick {
                    val data = Bundle()
                    data.putParcelable("SELECT_ADDRESS", item)
                    JumpUtils.toActivity("dlys://cn.duola.com/addaddress", data)

                }

            }
        }
    }

    override fun getViewBinding(): AddressBookManagerAcitivityBinding {
        return AddressBookManagerAcitivityBinding.inflate(layoutInflater)
    }

    override fun initView(activity: Activity) {
        setTitleText("地址管理")
        vBinding.btnAdd.setOnClickListener(this::onClick)
        vBinding.rvContent.layoutManager = (LinearLayoutManager(this))
        vBinding.rvContent.adapter = adapter
        // Reaching the end requests pageIndex, which dealData has already moved past the last
        // loaded page.
        adapter.loadMoreModule.setOnLoadMoreListener {
            initData(this)
        }
        // Paging is left to the adapter's load-more module, so the refresh layout only handles
        // pull-to-refresh.
        vBinding.refreshLayout.setEnableLoadMore(false)
        vBinding.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            initData(this)
        }
        vBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit, down to each typed character, starts a new search from page 1 with no
            // delay.
            override fun afterTextChanged(s: Editable?) {
                pageIndex = 1;
                initData(this@AddressBookManagerActivity)
            }

        })
        // Picking a row returns it under SELECT_ADDRESS with RESULT_OK and finishes, so this
        // screen also works as an address chooser.
        adapter.setOnItemClickListener { adapter, _, position ->
            val addressBean = adapter.data[position] as AddressBean
            val intent = Intent()
            intent.putExtra("SELECT_ADDRESS", addressBean)
            setResult(RESULT_OK, intent)
            finish()
        }

        addressManagerViewModel.listResult.observe(this) {
            dealData(it)
        }
        // A null delete result causes no reload.
        addressManagerViewModel.deleteResult.observe(this) {
            it?.let {
                pageIndex = 1
                initData(this)
            }
        }
        setBaseViewModel(addressManagerViewModel)

    }

    private fun dealData(it: AddressDataResult) {
        vBinding.refreshLayout.finishRefresh()
        if (it.isSuccess) {
            val size = (it.list?.size ?: 0)
            // Page 1 replaces the list; later pages append, and a null list on a later page adds
            // nothing.
            if (it.page == 1) {
                adapter.setList(it.list)
                if (size == 0 && !adapter.hasEmptyView()) {
                    emptyView.setActionVisibility(View.GONE)
                    emptyView.setOtherActionVisibility(View.GONE)
                    emptyView.setErrorImage(R.drawable.address_empty_image)
                    emptyView.setErrorText("暂无地址，请添加地址")
                    adapter.setEmptyView(emptyView)
                }
            } else {
                it.list?.let {
                    adapter.addData(it)
                }
            }
            pageIndex = it.page + 1
            // A page shorter than 20 is taken as the last: a first page of 20 items keeps
            // load-more open with pageIndex 2, then a second page of 7 ends it.
            if (size < 20) {
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        } else {
            // A failed first page ends load-more with no retry; a failed later page shows the
            // retry state and leaves pageIndex unchanged.
            if (it.page == 1) {
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                adapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    override fun getStatusBarMode(): Int {
        return 1
    }

    override fun userCommTitleLayout(): CommonTitleLayoutBinding {
        return vBinding.header
    }

    override fun initData(context: Context) {
        addressManagerViewModel.getAddressList(vBinding.etSearch.text.toString().trim(), pageIndex)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v == vBinding.btnAdd) {
            JumpUtils.toActivity("dlys://cn.duola.com/addaddress")
        }
    }

    /**
     * Builds a new dialog on each call; only the positive button asks the view model to delete,
     * and either button dismisses it.
     */
    fun showDeleteConfirm(addressBean: AddressBean) {
        val dialog = CommonDialog(this)
        dialog.setTitle("提示")
        dialog.setMessage("确定要删除该地址吗")
        dialog.setPositive("确定")
        dialog.setNegative("取消")
        dialog.setMainButtonRight(false)
        dialog.setOnClickBottomListener(object : OnClickBottomListener {
            override fun onPositiveClick() {
                addressManagerViewModel.deleteAddress(addressBean)
                dialog.dismiss()
            }

            override fun onNegativeClick() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Reloads page 1 whenever the screen comes back to the foreground, which picks up addresses
     * added or edited on the route opened from this list.
     */
    override fun onResume() {
        super.onResume()
        pageIndex = 1
        initData(this)
    }
}
