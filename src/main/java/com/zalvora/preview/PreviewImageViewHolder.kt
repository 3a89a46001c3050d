/*
 * Holds the two views of a preview page, the preview ImageView and the SubsamplingScaleImageView.
 * Both lookups are asserted non-null, so the layout must contain both ids.
 */
package com.zalvora.preview

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.zalvora.R

class PreviewImageViewHolder(itemView: View) : BaseViewHolder(itemView) {
    var image: ImageView = itemView.findViewById<ImageView>(R.id.image_only)!!
    @JvmField
    var longImg: SubsamplingScaleImageView = itemView.findViewById<SubsamplingScaleImageView>(R.id.longImg)!!

}
