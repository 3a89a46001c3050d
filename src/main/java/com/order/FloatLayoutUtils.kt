/*
 * Fills a QMUIFloatLayout with tag-style TextViews, one per string, each padded by dp-converted
 * sizes. The float layout wraps the tags into rows by their width.
 */
package com.order

import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.zalvora.utils.DensityUtils
import com.qmuiteam.qmui.widget.QMUIFloatLayout

object FloatLayoutUtils {
    /**
     * The pixel sizes are computed once, when the object is first loaded, so they reflect the
     * screen density at that moment.
     */
    private var leftright = DensityUtils.dip2px(8f)
    private var topbottom = DensityUtils.dip2px(4f)
    private var minheight = DensityUtils.dip2px(22f)

    fun addItemToFloatLayout(floatLayout: QMUIFloatLayout, strs: java.util.ArrayList<String>?) {
        // Removes earlier tags first, so a null list leaves the layout empty rather than
        // unchanged.
        floatLayout.removeAllViews()
        if (strs != null) {
            for (str in strs) {
                addItemToFloatLayout(floatLayout, str)
            }
        }
    }

    fun addItemToFloatLayout(floatLayout: QMUIFloatLayout, str: String) {
        val textView = TextView(floatLayout.context)
        textView.setPadding(leftright, topbottom, leftright, topbottom)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        textView.setBackgroundResource(R.drawable.lib_flow_bg_selector)
        textView.setTextColor(floatLayout.context.resources.getColor(R.color.base_title))
        textView.text = str
        textView.gravity = Gravity.CENTER
        textView.setSingleLine()
        // Long text stays on one line and is cut with a trailing ellipsis instead of making the
        // tag taller.
        textView.ellipsize = TextUtils.TruncateAt.END
        //设置最小高度
        textView.minHeight = minheight
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        floatLayout.addView(textView, lp)
    }
}
