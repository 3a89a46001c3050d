/*
 * Gives view models a shared set of one-shot UI events for toasts and a loading dialog, which a
 * screen observes through defUi. Each helper fills the matching event either directly or by
 * posting, chosen by showMain.
 */
package com.zalvora.base.viewmodel

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

open class BaseViewModel:ViewModel(), LifecycleObserver {
    val TAG: String = this.javaClass.simpleName
    val defUi: UIChange by lazy { UIChange() }

    /**
     * 显示toast
     */
    fun showToast(msg:String?, showMain:Boolean = false) {
        // With showMain true the value is set at once, which needs the caller on the main thread;
        // otherwise postValue delivers it later from any thread.
        if (showMain) {
            defUi.toastEvent.value = msg
        } else {
            defUi.toastEvent.postValue(msg)
        }
    }

    /**
     * 显示Loadding框
     */
    fun showDialog(msg:String, showMain:Boolean = false) {
        if (showMain) {
            defUi.showDialog.value = msg
        } else {
            defUi.showDialog.postValue(msg)
        }
    }

    /**
     * 关闭Loadding框
     */
    fun disDialog(showMain:Boolean = false) {
        if (showMain) {
            // The dismiss event carries no payload, so null only acts as the trigger.
            defUi.disDialog.value = null
        } else {
            defUi.disDialog.postValue(null)
        }
    }



    class  UIChange() {
        val showDialog by lazy { SingleLiveEvent<String>() }
        val disDialog by lazy { SingleLiveEvent<Void>() }
        val toastEvent by lazy { SingleLiveEvent<String>() }
    }
}
