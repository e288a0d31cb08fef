package com.landedor.global.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver as j_2
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * A property delegate for a [ViewBinding] property in a [Fragment].
 * The binding is only available while the fragment's view lifecycle state is
 * at least [Lifecycle.State.INITIALIZED]; otherwise an [IllegalStateException] is thrown.
 *
 * @param V The ViewBinding type.
 * @param bindingFactory A function to convert the fragment's view to the ViewBinding instance.
 */
class FragmentViewBindingDelegate<V : ViewBinding>(
    val fragment: Fragment,
    private val bindingFactory: (View) -> V
) {

    /**
     * Cached after the first getBinding call and reused until something sets it back to null, as
     * BindingClearingObserver does.
     */
    var binding: V? = null

    init {
        fragment.lifecycle.addObserver(object : j_2 {
            // Each new view lifecycle gets an observer that clears the binding when that view is
            // destroyed.
            private val viewLifecycleOwnerLiveDataObserver = Observer<LifecycleOwner?> { owner ->
                @Suppress("UNCHECKED_CAST")
                owner?.lifecycle?.addObserver(BindingClearingObserver(this@FragmentViewBindingDelegate as FragmentViewBindingDelegate<ViewBinding>))
            }

            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerLiveDataObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerLiveDataObserver)
            }

            override fun onResume(owner: LifecycleOwner) {}
            override fun onPause(owner: LifecycleOwner) {}
            override fun onStart(owner: LifecycleOwner) {}
            override fun onStop(owner: LifecycleOwner) {}
        })
    }

    /**
     * The view comes from the fragment passed in, while the lifecycle check uses the delegate's
     * own fragment.
     */
    fun getBinding(fragment: Fragment): V = binding
        ?: run {
            val lifecycle: Lifecycle = this.fragment.viewLifecycleOwner.lifecycle
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                throw IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.")
            }

            // requireView throws when the fragment has no view, so a null view is never cached.
            bindingFactory(fragment.requireView()).also { this.binding = it }
        }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): V = getBinding(thisRef)

}
