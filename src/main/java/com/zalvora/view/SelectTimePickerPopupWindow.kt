/*
 * Shows a popup with three linked wheels (day, hour, minute) for picking a future time in
 * ten-minute steps, and passes the chosen Date to a listener. A tree of TimePickerBean nodes
 * covers three days: each day node holds hour nodes, and each hour node holds minute nodes that
 * carry a Date. The day and hour wheel listeners refill the wheels below them from that tree.
 * Confirm reads the three wheel positions and indexes down to one minute node. The offered times
 * are fixed when the tree is first built.
 */
package com.zalvora.view

import android.content.Context
import android.view.LayoutInflater
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.zalvora.bean.TimePickerBean
import com.zalvora.databinding.LibTimePickerViewBinding
import com.zalvora.popuwindow.BasePopupWindow
import com.zalvora.utils.StringUtils
import com.qmuiteam.qmui.kotlin.onClick
import java.util.Calendar
import java.util.Date

class SelectTimePickerPopupWindow(cxt: Context) :
    BasePopupWindow<String>(cxt) {
    private val binding: LibTimePickerViewBinding by lazy {
        LibTimePickerViewBinding.inflate(LayoutInflater.from(cxt))
    }
    /**
     * Step in minutes between slots; 60 - timeInterval, 50 here, is the last slot of every hour.
     */
    private val timeInterval = 10//选择时间的间隔

    /**
     * Built once, on first access from initTimePicker during construction, so the slots start from
     * the time the popup was created and are never refreshed.
     */
    private val timeTree: List<TimePickerBean> by lazy { createTimeTree() }
    var onSelectDateListener: OnSelectDateListener? = null

    init {
        init(binding.root)
        initView()
    }

    private fun initView() {
        binding.wvDay.setItemsVisibleCount(3)
        binding.wvHour.setItemsVisibleCount(3)
        binding.wvMin.setItemsVisibleCount(3)

        binding.wvDay.setCyclic(false)
        binding.wvHour.setCyclic(false)
        binding.wvMin.setCyclic(false)

        binding.ivClose.onClick {
            dismiss()
        }
        initTimePicker()

        binding.btnComfirm.onClick {
            // A failure while indexing the tree or on a null value is caught here; then the
            // listener is not called and the popup stays open.
            runCatching {
                val dayPos = binding.wvDay.currentItem
                val hourPos = binding.wvHour.currentItem
                val minPos = binding.wvMin.currentItem
                val selectDate = timeTree[dayPos].child[hourPos].child[minPos].value
                onSelectDateListener?.onSelectDateListener(selectDate!!)
                dismiss()
            }

        }
    }

    private fun initTimePicker() {

        // The wheels start at position 0, so the hour and minute lists come from the first day and
        // its first hour; each day built has at least one hour with at least one minute.
        val dateStringList =
            timeTree.map { it.showText }
        val hourStringList =
            timeTree[0].child.map { it.showText }
        val minStringList =
            timeTree[0].child[0].child.map { it.showText }

        binding.wvDay.setAdapter(ArrayWheelAdapter(dateStringList))
        binding.wvHour.setAdapter(ArrayWheelAdapter(hourStringList))
        binding.wvMin.setAdapter(ArrayWheelAdapter(minStringList))

        // Changing day swaps the hour list, and the minute list is rebuilt from whichever hour
        // stays selected.
        binding.wvDay.setOnItemSelectedListener { pos ->
            val hours =
                timeTree[pos].child
            val hourStringList = hours.map { it.showText }
            // Goes back to the first item only when the list length changes, so the old index
            // cannot point past the end of the new list; the minutes are those of the hour kept.
            val hourPos = if (binding.wvHour.itemsCount != hourStringList.size) 0 else binding.wvHour.currentItem
            val minStringList = hours[hourPos].child.map { it.showText }

            if (binding.wvHour.itemsCount != hourStringList.size) {
                binding.wvHour.setCurrentItem(0)//重置
            }
            binding.wvHour.setAdapter(ArrayWheelAdapter(hourStringList))

            if (binding.wvMin.itemsCount != minStringList.size) {
                binding.wvMin.setCurrentItem(0)//重置
            }
            binding.wvMin.setAdapter(ArrayWheelAdapter(minStringList))
        }
        // Changing hour rebuilds only the minute list, read under the day currently selected.
        binding.wvHour.setOnItemSelectedListener { pos ->
            val minTreeList =
                timeTree[binding.wvDay.currentItem].child[pos].child
            val minStringList = minTreeList.map { it.showText }
            if (binding.wvMin.itemsCount != minStringList.size) {
                binding.wvMin.setCurrentItem(0)//重置
            }
            binding.wvMin.setAdapter(ArrayWheelAdapter(minStringList))
        }
    }

    private fun createTimeTree(): List<TimePickerBean> {
        val list = mutableListOf<TimePickerBean>()

        val currentCalendar = Calendar.getInstance()
        val currentMonth = currentCalendar.get(Calendar.MONTH) + 1
        val currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH)
        val currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY)
        val currentMin = currentCalendar.get(Calendar.MINUTE)
        // From 23:50 on, no ten-minute slot is left today, so no node for today is added.
        if (currentHour >= 23 && currentMin >= 60 - timeInterval) {
        } else {
            val todayBean = TimePickerBean()
            todayBean.showText = "${currentMonth}月${currentDay}日（今天）"

            // From minute 50 on, the current hour has no later slot, so today starts at the next
            // whole hour.
            if (currentMin >= 60 - timeInterval) {
                for (hour in currentHour + 1 until 24) {
                    val hourBean = TimePickerBean()
                    hourBean.showText = "${hour}点"
                    hourBean.child.addAll(getFullMin(hour,currentCalendar))//取整小时
                    todayBean.child.add(hourBean)
                }
            } else {
                for (hour in currentHour until 24) {
                    val hourBean = TimePickerBean()
                    hourBean.showText = "${hour}点"
                    if (hour == currentHour) {
                        // The first slot is the next multiple of ten strictly after now: at 14:37,
                        // 37 / 10 = 3, giving 40 and 50; at 14:40 only 50 remains.
                        for (min in timeInterval * (currentMin / timeInterval + 1) until 60 step timeInterval) {
                            val minBean = TimePickerBean()
                            minBean.showText = "${min}分"
                            minBean.value = getDate(currentCalendar,hour,min)
                            hourBean.child.add(minBean)
                        }
                    } else {
                        hourBean.child.addAll(getFullMin(hour,currentCalendar))//取整小时
                    }
                    todayBean.child.add(hourBean)
                }
            }
            list.add(todayBean)
        }
        // The range is 1..(3 - list.size), so two following days are added when today is present
        // and three when it was skipped, giving three days in all.
        for (addDay in 1..3 - list.size) {
            val nextCalendar = Calendar.getInstance()
            nextCalendar.add(Calendar.DAY_OF_MONTH, addDay)

            val nextMonth = nextCalendar.get(Calendar.MONTH) + 1
            val nextDay = nextCalendar.get(Calendar.DAY_OF_MONTH)

            val nextDayBean = TimePickerBean()
            // The first following day is labelled tomorrow, and the later ones show their weekday.
            if (addDay == 1) {
                nextDayBean.showText = "${nextMonth}月${nextDay}日（明天）"
            } else {
                // DAY_OF_WEEK counts Sunday as 1, so the index passed on runs from 0 for Sunday to
                // 6 for Saturday.
                val weekday = nextCalendar.get(Calendar.DAY_OF_WEEK) - 1
                nextDayBean.showText = "${nextMonth}月${nextDay}日 （${StringUtils.getChineseWeek(weekday)}）"
            }

            for (hour in 0 until 24) {
                val hourBean = TimePickerBean()
                hourBean.showText = "${hour}点"
                hourBean.child.addAll(getFullMin(hour,nextCalendar))
                nextDayBean.child.add(hourBean)
            }
            list.add(nextDayBean)
        }
        return list
    }

    /**
     * Returns six slots (minutes 0, 10, ... 50), each carrying the Date of that hour and minute on
     * the calendar's day.
     */
    private fun getFullMin(hour:Int,currentCalendar:Calendar,):List<TimePickerBean>{
        val mutableList = mutableListOf<TimePickerBean>()
        for (min in 0 until 60 step timeInterval) {
            val minBean = TimePickerBean()
            minBean.showText = "${min}分"
            minBean.value = getDate(currentCalendar,hour,min)
            mutableList.add(minBean)
        }
        return mutableList
    }

    fun setDialogTitle(title: String) {
        binding.tvPickerTitle.text = title
    }

    /**
     * Overwrites the hour, minute, second and millisecond of the given calendar but keeps its day;
     * Calendar.getTime returns a new Date on each call, so earlier results keep their own values.
     */
    private fun getDate(calendar:Calendar,hour: Int,min: Int): Date {
        calendar.apply {
            set(Calendar.HOUR_OF_DAY,hour)
            set(Calendar.MINUTE,min)
            set(Calendar.SECOND,0)
            set(Calendar.MILLISECOND,0)
        }
        return calendar.time
    }

    /**
     * Receives the Date of the chosen minute slot, with seconds and milliseconds set to zero.
     */
    interface OnSelectDateListener {
        fun onSelectDateListener(date: Date)
    }
}
