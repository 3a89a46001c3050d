/*
 * Builds an activity from the layout resource in layoutId, then runs initTitle and initView unless
 * isLoadContent() returns false.
 */
package com.zalvora.base

import android.os.Bundle
import com.zalvora.base.viewmodel.BaseActivity

 abstract class CommonActivity : BaseActivity() {
    abstract val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isLoadContent()) {
            return
        }
        setContentView(layoutId)
        initTitle()
        initView(this)
    }
}
