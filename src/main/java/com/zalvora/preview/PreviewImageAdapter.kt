/*
 * Binds each PreviewBean to a page that stacks two views: a plain ImageView for a quick preview
 * and a SubsamplingScaleImageView for the full image. A local item goes straight into the scale
 * view by its path. For a remote item, Glide loads the preview path into the ImageView while
 * downloadOnly fetches the full file into a FileTarget. That file is then given to the scale view,
 * which hides the preview once it reports ready. The path the scale view shows is kept under the
 * R.id.tag_path tag.
 */
package com.zalvora.preview

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.zalvora.R
import com.zalvora.utils.FileTarget
import java.io.File

class PreviewImageAdapter : BaseQuickAdapter<PreviewBean, PreviewImageViewHolder>(R.layout.lib_preview_image_layout) {
    override fun convert(holder: PreviewImageViewHolder, item: PreviewBean) {
        try {
            // A local path needs no download, so the scale view decodes it directly and the
            // preview ImageView is hidden.
            if (item._local_isLocal()) {
                holder.longImg.setImage(ImageSource.uri(item._local_getPath()))
                holder.image.visibility = View.GONE
                holder.longImg.visibility = View.VISIBLE
                holder.longImg.setTag(R.id.tag_path, item._local_getPath())
            } else {
                // A separate preview is loaded only when the full path is non-empty and differs
                // from the preview path. When the two are equal, the preview view is hidden and
                // only the full download is shown.
                if (!TextUtils.isEmpty(item._local_getPath()) && item._local_getPath() != item._local_getPath_Preview()) {
                    Glide.with(context)
                        .load(item._local_getPath_Preview())
                        .into(holder.image)
                    holder.image.visibility = View.VISIBLE
                } else {
                    holder.image.visibility = View.GONE
                }
                // downloadOnly resolves to a File in Glide's cache rather than a decoded bitmap,
                // and the file's path is what the scale view loads.
                Glide.with(context)
                    .downloadOnly()
                    .load(item._local_getPath())
                    .into(object : FileTarget() {
                        override fun onLoadStarted(placeholder: Drawable?) {
                            super.onLoadStarted(placeholder)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                        }

                        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                            super.onResourceReady(resource, transition)
                            // The holder was rebound to another page meanwhile: this file is not its image.
                            if (getItemOrNull(holder.adapterPosition) !== item) return
                            try {
                                // Clears whatever image the scale view held from an earlier bind
                                // of this holder before the new file is set.
                                holder.longImg.recycle()
                                holder.longImg.visibility = View.VISIBLE
                                // The preview is hidden only when the scale view reports ready, so
                                // it stays on screen until the full image can be drawn.
                                holder.longImg.setOnImageEventListener(object : SubsamplingScaleImageView.DefaultOnImageEventListener(),
                                    SubsamplingScaleImageView.OnImageEventListener {
                                    override fun onReady() {
                                        super.onReady()
                                        holder.image.visibility = View.GONE
                                    }
                                })
                                holder.longImg.setImage(ImageSource.uri(resource.absolutePath))
                                holder.longImg.setTag(R.id.tag_path, resource.absolutePath)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
