/*
 * Clears the delegate's cached binding when the observed lifecycle is destroyed, so the next
 * getBinding call builds a new one. FragmentViewBindingDelegate attaches one per view lifecycle;
 * the other callbacks do nothing.
 */
package com.landedor.global.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver as j_2
import androidx.viewbinding.ViewBinding

class BindingClearingObserver(
    private val delegate: FragmentViewBindingDelegate<ViewBinding>
) : j_2 {

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {
        delegate.binding = null
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

}
