/*
 * Backs a grid for picking up to maxImageCount images: uploaded images, followed by one trailing
 * add button, in the single list that imagelist and the adapter's data share. The add, set and
 * delete methods each edit that list, then call checkSize to put the add button back while there
 * is room, then refresh the view. Clicks are reported through onImageClick. urlList, urlSize and
 * uploadFileList read the images back without the add button.
 */
package com.zalvora.comm.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalvora.R
import com.zalvora.bean.UploadFile
import com.zalvora.preview.IntentDataHelper
import com.zalvora.preview.UrlImage
import com.zalvora.utils.GlideUtil
import com.qmuiteam.qmui.layout.QMUILinearLayout

class AddCardImageAdapter : BaseMultiItemQuickAdapter<UploadFile, BaseViewHolder>(null) {
    /**
     * 最多上传图片的数量
     */
    var maxImageCount: Int

    /**
     * 集合中最后一个 为最后一个添加按钮，前边为图片URL
     */
    lateinit var imagelist: java.util.ArrayList<UploadFile>
    /**
     * Receives the add, delete and preview clicks. Each call is null-checked, so with no listener
     * deleting and previewing still work, but the add button does nothing.
     */
    var onImageClick: UploadImageClick? = null

    /**
     * initData runs before maxImageCount is set to 9. This works because only checkSize reads the
     * limit, and initData does not call it.
     */
    init {

        addItemType(UploadFile.Type_Image, R.layout.lib_item_createorder_goods_image)
        addItemType(UploadFile.Type_ImageAdd, R.layout.lib_item_createorder_goods_image_add)
        initData()
        maxImageCount = 9
    }


    override fun convert(helper: BaseViewHolder, item: UploadFile) {
        if (helper.itemViewType == UploadFile.Type_Image) {
            val iv_delete: ImageView = helper.getView(R.id.iv_delete)
            val image_Show: ImageView = helper.getView(R.id.ivHead)
            iv_delete.setOnClickListener {
                // Removing from data also removes from imagelist, because both are the same list.
                // checkSize then restores the add button: 9 images minus 1 gives 8 plus the add
                // button, which the list view is told of.
                this.remove(item)
                checkSize()
                notifyDataSetChanged()
                onImageClick?.deleteImge(it, helper, item)
            }

            GlideUtil.load(context, item.url, image_Show)
            image_Show.setOnClickListener {
                val imagelist = ArrayList<UrlImage>()
                for (uploadfile in data) {
                    if (uploadfile.itemType == UploadFile.Type_Image) {
                        imagelist.add(UrlImage(uploadfile.url))


                    }

                }
                // The start index is the adapter position. It matches the index in the filtered
                // list because every image comes before the trailing add button.
                IntentDataHelper.startPreView(context, helper.adapterPosition, imagelist)

                onImageClick?.previewImge(it, helper, item, helper.adapterPosition)
            }
        } else if (helper.itemViewType == UploadFile.Type_ImageAdd) {
            val ll_add: QMUILinearLayout = helper.getView(R.id.ll_add)
            ll_add.setOnClickListener {
                // Assumes the add button is the one extra entry: 3 images plus the button give
                // size 4, so 9 - 3 = 6 more may be picked.
                var canSelectCount = maxImageCount - (data.size - 1)
                onImageClick?.addImage(it, helper, item, canSelectCount)
            }
        }
    }

    /**
     * 根据位置删除图片信息
     */
    fun deletePosition(position: Int) {
        // Negative positions are ignored. A position past the end makes removeAt throw, which is
        // caught and printed, leaving the list as it was.
        if (position < 0) return
        try {
            imagelist.removeAt(position)
            checkSize()
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 继续添加uploadimagelist
     */
    fun addUploadImageList(list: MutableList<UploadFile>?) {
        if (list != null) {
            initData()
            // Strips the add button first so new images append after the existing ones. checkSize
            // does not trim, so 8 images plus 3 new give 11 entries and no add button.
            removeAddBean()
            imagelist.addAll(list)
            checkSize()
            notifyDataSetChanged()
        }
    }

    /**
     * 重置uploadimagelist
     */
    fun setUploadImageList(list: MutableList<UploadFile>?) {
        if (list != null) {
            initData()
            // Unlike the add methods, this does not strip add items, so any in the given list are
            // kept. checkSize appends a button only if the last entry is not one.
            imagelist.clear()
            imagelist.addAll(list)
            checkSize()
            notifyDataSetChanged()
        }
    }

    /**
     * 获取已选择的图片的URL
     *
     * @return 返回已选择的图片的URL的集合
     */
    val urlList: List<String>
        get() {
            val list: MutableList<String> = ArrayList()
            for (uploadFile in imagelist) {
                // Skips the add button and any entry with an empty URL; urlSize below counts by
                // the same test.
                if (UploadFile.Type_ImageAdd != uploadFile._isAddItem && !TextUtils.isEmpty(uploadFile.url)) {
                    list.add(uploadFile.url)
                }
            }
            return list
        }

    val urlSize: Int
        get() {
            var count = 0
            for (uploadFile in imagelist) {
                if (UploadFile.Type_ImageAdd != uploadFile._isAddItem && !TextUtils.isEmpty(uploadFile.url)) {
                    count++
                }
            }
            return count
        }

    /**
     * 获取已选择的图片
     *
     * @return 返回去除添加按钮后的图片集合
     */
    val uploadFileList: java.util.ArrayList<UploadFile>?
        get() {

            // This getter mutates the data. It drops the trailing add item from the adapter's own
            // list, tells the list view, and returns that same list. It returns null only when the
            // list is empty.
            if (imagelist.size >= 1) {
                val upload = imagelist[imagelist.size - 1]
                if (upload.itemType == UploadFile.Type_ImageAdd) {//如果存在添加item，则去除
                    imagelist.removeLast()
                    notifyDataSetChanged()
                    return imagelist
                } else {
                    return imagelist
                }


            }
            return null
        }


    /***
     *
     * 去除所有添加按钮
     */
    private fun removeAddBean() {
        if (imagelist.size == 0) return
        val iterator = imagelist.iterator()
        while (iterator.hasNext()) {
            val uploadFile = iterator.next()
            if (uploadFile._isAddItem == UploadFile.Type_ImageAdd) {
                iterator.remove()
            }
        }


        notifyDataSetChanged()
    }

    /**
     * 添加单张图片
     */
    fun addUploadImage(data: UploadFile?) {
        if (data != null) {
            initData()
            removeAddBean()
            imagelist.add(data)
            checkSize()
            notifyDataSetChanged()
        }
    }

    /**
     * 图片数量未达到最大数量时，在末尾补上添加按钮
     */
    private fun checkSize() {
        val listsize = imagelist.size
        // The size includes any add button. With a limit of 9, 8 images give size 8, so a button
        // is appended to make 9; 9 images give size 9, and none is added.
        if (listsize < (maxImageCount)) {
            if (listsize == 0) {
                val uploadFile = UploadFile()
                uploadFile._isAddItem = UploadFile.Type_ImageAdd
                imagelist.add(uploadFile)
            } else {
                val upload = imagelist[listsize - 1]
                if (upload.itemType != UploadFile.Type_ImageAdd) {//如果最后一个不是添加item，则补上
                    val uploadFile = UploadFile()
                    uploadFile._isAddItem = UploadFile.Type_ImageAdd
                    imagelist.add(uploadFile)
                }
            }
        }

    }

    fun initData() {
        // The constructor already calls this, so later calls find the list set and return without
        // change. The first call passes the new list to setNewInstance.
        if (!this::imagelist.isInitialized) {
            imagelist = java.util.ArrayList<UploadFile>()
            val uploadFile = UploadFile()
            uploadFile._isAddItem = UploadFile.Type_ImageAdd
            imagelist.add(uploadFile)
            setNewInstance(imagelist)


        }
    }
}
