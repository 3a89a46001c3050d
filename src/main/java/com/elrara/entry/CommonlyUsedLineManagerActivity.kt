/*
 * Lists the user's saved routes page by page, lets the user delete one, and returns the tapped
 * route to the calling screen. Requests go through AddressManagerViewModel, and results come back
 * on two observed LiveData streams. The list result reaches dealData, which fills or extends the
 * adapter and moves pageIndex on. The delete result removes the row. pageIndex is shared between
 * the pull-to-refresh handler, the load-more handler and onResume: each of them calls initData,
 * which always fetches the page pageIndex currently names.
 */
package com.elrara.entry

import com.alibaba.android.arouter.facade.annotation.Route

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrara.R
import com.elrara.databinding.AddressCommonlyUsedManagerAcitivityBinding
import com.elrara.entry.bean.CommonUsedLineDataResult
import com.elrara.entry.bean.UserPath
import com.elrara.entry.viewmodel.AddressManagerViewModel
import com.zalvora.base.CommonVMActivity
import com.zalvora.databinding.CommonTitleLayoutBinding
import com.zalvora.view.ErrorLoadView
import com.zalvora.view.dialog.CommonDialog
import com.zalvora.view.dialog.OnClickBottomListener
import java.io.Serializable

@Route(path = "/address/CommonlyUsedLineManagerActivity")
class CommonlyUsedLineManagerActivity : CommonVMActivity<AddressCommonlyUsedManagerAcitivityBinding>() {
    private val addressManagerViewModel by lazy { getViewModel(AddressManagerViewModel::class.java) }
    private val emptyView by lazy {
        ErrorLoadView(this)
    }
    private val adapter by lazy {
        CommonlyUsedLineAdapter(this, R.layout.address_commonly_used_manager_tiem)
    }
    /**
     * Holds the next page to request. It is reset to 1 before a full reload, and dealData sets it
     * to the returned page plus one.
     */
    private var pageIndex = 1
    override fun getViewBinding() =
        AddressCommonlyUsedManagerAcitivityBinding.inflate(layoutInflater)

    override fun userCommTitleLayout(): CommonTitleLayoutBinding {
        return vBinding.header
    }

    override fun initView(activity: Activity) {
        setTitleText("路线管理")
        vBinding.rvContent.layoutManager = LinearLayoutManager(this)
        vBinding.rvContent.adapter = adapter
        // Load-more fetches whatever pageIndex holds. After page 1 succeeds, that is 2.
        adapter.loadMoreModule.setOnLoadMoreListener {
            initData(this)
        }
        // Paging at the bottom of the list is handled by the adapter's load-more module, so the
        // refresh layout only provides pull-to-refresh.
        vBinding.refreshLayout.setEnableLoadMore(false)
        vBinding.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            initData(this@CommonlyUsedLineManagerActivity)
        }
        // Passes the tapped route's address list back under SELECT_ADDRESS with RESULT_OK and
        // closes this screen, which makes it usable as a picker.
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as UserPath
            val intent = Intent()
            intent.putExtra(
                "SELECT_ADDRESS",
                item.addressList as Serializable
            )
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        addressManagerViewModel.pathListResult.observe(this) {
            dealData(it)
        }
        // A non-null value is treated as the deleted UserPath and removed from the adapter without
        // reloading.
        addressManagerViewModel.pathDeleteResult.observe(this) {
            if (it != null) {
                adapter.remove(it)
            }
        }
        setBaseViewModel(addressManagerViewModel)
    }

    /**
     * A page 1 result replaces the whole list, and any later page is appended. For example, if
     * page 1 returns 20 items, pageIndex becomes 2 and loading stays open. If page 2 then returns
     * 7 items, they are appended, pageIndex becomes 3 and load-more ends.
     */
    private fun dealData(it: CommonUsedLineDataResult) {
        vBinding.refreshLayout.finishRefresh()
        // On failure, a first page simply ends load-more, while a later page shows the module's
        // retry state. pageIndex is left unchanged.
        if (!it.isSuccess) {
            if (it.page == 1) {
                adapter.loadMoreModule.loadMoreEnd(false)
            } else {
                adapter.loadMoreModule.loadMoreFail()
            }
            return
        }
        val size = it.list?.size ?: 0
        if (it.page == 1) {
            adapter.setList(it.list)
            // The empty view is configured and attached only once. Later empty reloads reuse it.
            if (size == 0 && !adapter.hasEmptyView()) {
                emptyView.setActionVisibility(View.GONE)
                emptyView.setOtherActionVisibility(View.GONE)
                emptyView.setErrorImage(R.drawable.address_empty_image)
                emptyView.setErrorText("暂无地址，请添加地址")
                adapter.setEmptyView(emptyView)
            }
        } else {
            it.list?.let { it1 -> adapter.addData(it1) }
        }
        pageIndex = it.page + 1
        // Fewer items than a full page means there is nothing more to load
        if (size < 20) {
            adapter.loadMoreModule.loadMoreEnd(false)
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun getStatusBarMode(): Int {
        return 1
    }

    override fun initData(context: Context) {
        addressManagerViewModel.getCommonlyUsedLine(null, pageIndex)
    }

    override fun onClick(v: View) {
        super.onClick(v)
    }

    /**
     * Deletion happens only after the positive button is tapped. The list update arrives later
     * through pathDeleteResult.
     */
    internal fun showDeleteConfirm(path: UserPath) {
        val dialog = CommonDialog(this@CommonlyUsedLineManagerActivity)
        dialog.title = "提示"
        dialog.message = "确定要删除该路径吗"
        dialog.positive = "确定"
        dialog.negative = "取消"
        dialog.isMainButtonRight = false
        dialog.setOnClickBottomListener(object : OnClickBottomListener {
            override fun onPositiveClick() {
                addressManagerViewModel.deletePath(path)
                dialog.dismiss()

            }

            override fun onNegativeClick() {
                dialog.dismiss()

            }
        })
        dialog.show()
    }

    /**
     * Every return to this screen reloads from page 1, which replaces the list rather than
     * appending to it.
     */
    override fun onResume() {
        super.onResume()
        pageIndex=1
        initData(this)
    }
}
