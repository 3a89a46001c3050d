/*
 * Builds an activity from a subclass-supplied view binding and exposes the same instance through
 * vBinding and getVBinding().
 */
package com.zalvora.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.zalvora.base.viewmodel.BaseActivity

abstract class CommonVMActivity<VB: ViewBinding> : BaseActivity() {
    private lateinit var _binding: VB
    protected abstract fun getViewBinding(): VB
    val vBinding: VB
        @JvmName("vBindingValue") get() = _binding

    /** The same binding, for the callers that read it as getVBinding(). */
    fun getVBinding(): VB = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is created before the isLoadContent() check, so it is readable even when no
        // content view is set.
        _binding = getViewBinding()
        if (!isLoadContent()) {
            return
        }
        setContentView(_binding.root)
        initTitle()
        initView(this)
    }
}
