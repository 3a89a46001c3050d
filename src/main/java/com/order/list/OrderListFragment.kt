/*
 * Hosts the three order tabs in one container, with no ViewPager. initView builds one page
 * fragment per channel and passes its position in an "index" argument, then builds a
 * MagicIndicator navigator whose titles and underline come from the adapter below.
 * FragmentContainerHelper keeps the indicator in step: a title click first moves the indicator,
 * then swaps the visible fragment. The first tab is added at startup, so the fragments list must
 * be filled before any click reaches switchPages.
 */
package com.order.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.zalvora.base.CommonVMFragment
import com.zalvora.utils.DensityUtils
import com.zalvora.view.OrderTitleView
import com.order.R
import com.order.databinding.DrorderFragmentListBinding
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

import java.util.ArrayList

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

//订单列表
open class OrderListFragment : CommonVMFragment<DrorderFragmentListBinding>() {
    private val mFragmentContainerHelper = FragmentContainerHelper()
    /**
     * Tab order fixes the index each page gets: 0 is in progress, 1 is completed and 2 is
     * cancelled.
     */
    private val CHANNELS = arrayOf("进行中","已完成","已取消")
    private val mFragments = ArrayList<Fragment>()

    override fun initView(view: View) {
        // Top padding equals the status bar height, so the header sits below the status bar.
        vBinding.clHomeroot.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(context),0,0)
        for ( inx in CHANNELS.indices) {
            val bundle = Bundle()
            val pageFragment = OrderListPageFragment()
            bundle.putInt("index", inx)
            pageFragment.arguments = bundle
            mFragments.add(pageFragment)
        }

        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int { return CHANNELS.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: OrderTitleView
                simplePagerTitleView = OrderTitleView(context)

                // If any of this setup throws, the trace is printed and the title view is still
                // returned, possibly without its text or click handling.
                try {
                    simplePagerTitleView.setNormalColor(resources.getColor(R.color.base_sub_title))
                    simplePagerTitleView.setSelectedColor(resources.getColor(R.color.base_title))
                    simplePagerTitleView.textView.textSize = 16f
                    simplePagerTitleView.textView.text = CHANNELS[index]
                    simplePagerTitleView.setOnClickListener {
                        mFragmentContainerHelper.handlePageSelected(index)
                        switchPages(index)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return simplePagerTitleView
            }



            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                val borderWidth = UIUtil.dip2px(context, 1.0).toFloat()
                // Line height is 8dp less two 1dp borders; at density 2 that is 16 - 2*2 = 12px.
                val lineHeight = DensityUtils.dip2px(8f) - 2 * borderWidth
                indicator.lineHeight = lineHeight
                indicator.roundRadius = 0f
                indicator.yOffset = -DensityUtils.dip2px(15f).toFloat()
                indicator.setColors(resources.getColor(R.color.E6EBFD))
                return indicator;
            }
        }
        // Adjust mode spreads the three titles evenly across the width.
        commonNavigator.isAdjustMode = true
        vBinding.indicator.navigator = commonNavigator
        mFragmentContainerHelper . attachMagicIndicator (vBinding.indicator)

        // The first tab is shown without animating the indicator, which matches the fragment added
        // at startup.
        val fragment =  mFragments.get(0)
        addFragment(R.id.fl_ordercontent,fragment)
        mFragmentContainerHelper.handlePageSelected(0, false)
    }

    /**
     * index must fall within the fragments added in initView.
     */
    private fun switchPages( index:Int) {
        val fragment =  mFragments.get(index)
        switchFragment(R.id.fl_ordercontent,fragment)
    }

    override fun getStatusBarMode(): Int {
        return 1
    }
    /**
     * Nothing is loaded here; each page fragment fetches its own orders.
     */
    override fun initData() {

    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): DrorderFragmentListBinding {
        return DrorderFragmentListBinding.inflate(layoutInflater,container,false)
    }
}
