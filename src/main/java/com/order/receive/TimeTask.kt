/*
 * Runs one shared repeating timer that posts a RefreshReceiveOrderList event on EventBus, first
 * after 10 ms and then every 30 seconds. startTime cancels the stored task before it schedules a
 * new one, so repeated calls don't stack refreshes. onCleared cancels the task but keeps the Timer
 * for later starts.
 */
package com.order.receive

import com.zalvora.event.RefreshReceiveOrderList
import com.zalvora.log.LogUtilsLib
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import java.util.TimerTask

object TimeTask {
    val TAG = "TimeTask"
    var timer: Timer = Timer()
    var timerTask: TimerTask? = null
    fun startTime() {
        try {
            timerTask?.cancel()
            // run executes on the Timer's background thread, so the event is posted from that
            // thread.
            val task = object : TimerTask() {
                override fun run() {
                    LogUtilsLib.d(TAG, "定时器。。。。。")
                    EventBus.getDefault().post(RefreshReceiveOrderList())
                }
            }
            timerTask = task
            timer.schedule(task, 10, 30 * 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun onCleared() {
        LogUtilsLib.d(TAG, "定时器。。onCleared。。。")
        try {
            timerTask?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
