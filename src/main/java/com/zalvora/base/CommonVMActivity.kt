package com.zalvora.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.zalvora.base.viewmodel.BaseActivity

abstract class CommonVMActivity<VB: ViewBinding> : BaseActivity() {
    private lateinit var _binding: VB
    /**
     * This is read once in onCreate, and vBinding then returns that cached instance.
     */
    protected abstract val viewBinding: VB
    val vBinding: VB
        get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before the isLoadContent() check, so vBinding works even when no content view
        // is set.
        _binding = viewBinding
        if (!isLoadContent()) {
            return
        }
        setContentView(_binding.root)
        initTitle()
        initView(this)
    }
}
