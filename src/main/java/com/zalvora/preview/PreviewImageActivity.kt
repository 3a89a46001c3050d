/*
 * Shows a full-screen, swipeable gallery of PreviewBean images with a back button and an "n/total"
 * counter. initView makes the status bar translucent with light-mode icons. initData first runs
 * dealImageSource, which fills imageList and imageSize from an intent extra or the static list in
 * IntentDataHelper. It then hands the list to a PreviewImageAdapter on a ViewPager2 and opens at
 * the requested page. imageSize is shared by the first counter text and by the page callback, so
 * dealImageSource must run before either of them. onDestroy clears the static list.
 */
package com.zalvora.preview

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.zalvora.base.CommonVMActivity
import com.zalvora.databinding.LibActivityPreviewImageBinding
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class PreviewImageActivity : CommonVMActivity<LibActivityPreviewImageBinding>() {
    private var imageList: ArrayList<PreviewBean>? = null
    /**
     * Number of images, set by dealImageSource; it stays 0 while no list has been read.
     */
    private var imageSize = 0
    private var imageAdapter: PreviewImageAdapter? = null

    override fun initView(activity: Activity) {
        QMUIStatusBarHelper.translucent(this@PreviewImageActivity)
        QMUIStatusBarHelper.setStatusBarLightMode(this@PreviewImageActivity)
    }

    override fun initData(context: Context) {
        dealImageSource()
        // Zero-based index of the page to open first, or 0 when the extra is absent.
        val position = intent.getIntExtra(IntentDataHelper.Const_selectPosition, 0)
        imageAdapter = PreviewImageAdapter()
        imageAdapter!!.setNewInstance(imageList)
        vBinding.viewpager.adapter = imageAdapter
        vBinding.btnBack.setOnClickListener { v: View? -> finish() }
        // Passing false jumps straight to the page with no smooth-scroll animation from page 0.
        vBinding.viewpager.setCurrentItem(position, false)
        // The counter is shown only for two or more images, and the position is made one-based:
        // opening position 2 of 5 images shows "3/5".
        if (imageSize > 1) {
            vBinding.indicatorTv.text = (position + 1).toString() + "/" + imageSize
            vBinding.indicatorTv.visibility = View.VISIBLE
        } else {
            vBinding.indicatorTv.visibility = View.GONE
        }
        vBinding.viewpager.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){

            override fun onPageScrolled(position: Int,positionOffset: Float,positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // Keeps the counter in step with swipes, using the same one-based "n/total" form as
            // the first text.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                try {
                    vBinding.indicatorTv.text = (position + 1).toString() + "/" + imageSize
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
    }

    /**
     * Reads the serializable extra first and falls back to IntentDataHelper.imageList. An
     * exception thrown while reading or casting is swallowed and leaves imageList null. The
     * activity finishes when the list is null or empty.
     */
    private fun dealImageSource() {
        try {
            // The extra stays on the intent, so a screen recreated after a rotation reads it again.
            val data = intent.getSerializableExtra(IntentDataHelper.Const_imageList)
            if (data != null) {
                imageList = data as ArrayList<PreviewBean>
            } else {
                imageList = IntentDataHelper.imageList as ArrayList<PreviewBean>?
            }
        } catch (ignored: Exception) {
        }
        if (imageList == null) {
            finish()
            return
        }
        // The size is recorded before the empty check, so an empty list leaves imageSize at 0.
        imageSize = imageList!!.size
        if (imageSize == 0) {
            finish()
            return
        }
    }

    override fun getViewBinding(): LibActivityPreviewImageBinding {
        return LibActivityPreviewImageBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The static list is cleared once the screen closes for good, not when it is recreated, so
        // it is not kept after that. A later launch without the extra then finds null and finishes.
        if (isFinishing) IntentDataHelper.imageList = null
    }
}
