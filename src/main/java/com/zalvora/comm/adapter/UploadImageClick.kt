/*
 * Lets the image adapter hand add, delete and preview clicks to its owner, with the view, holder,
 * item, and the remaining pick count or position.
 */
package com.zalvora.comm.adapter

import android.view.View

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalvora.bean.UploadFile

/**
 * 将添加、删除、预览图片的点击事件传递出去
 */
interface UploadImageClick {
    fun addImage(it: View, helper: BaseViewHolder, item: UploadFile,canSelect:Int)
    fun deleteImge(it: View, helper: BaseViewHolder, item: UploadFile)
    fun previewImge(it: View, helper: BaseViewHolder, item: UploadFile, position: Int)


}
