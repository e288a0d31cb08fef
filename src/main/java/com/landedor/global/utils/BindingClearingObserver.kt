package com.landedor.global.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.j_2
import v4.ViewBinding

class BindingClearingObserver(
    private val delegate: FragmentViewBindingDelegate<ViewBinding>
) : j_2 {

    override fun a() {}

    override fun b() {}

    override fun j() {}

    /**
     * Clearing here makes the next getBinding call build a fresh binding from the current view.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        delegate.binding = null
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

}
