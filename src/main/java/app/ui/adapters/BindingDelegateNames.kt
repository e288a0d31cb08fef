package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ui.binding.BindingDelegate
import ui.binding.ViewBindingHelper

/**
 * The third name set callers use (HelpCenterDelegates), in their order.
 */
fun <T, B : ViewBinding> BindingDelegate(
    viewBindingInflater: (LayoutInflater, ViewGroup) -> B,
    matching: (Any?) -> Boolean,
    areEqual: (T, T) -> Any?,
    contentEqual: (T, T) -> Any?,
    onSetUp: (T, T) -> Any?,
    onBind: (ViewBindingHelper<T, B>, T) -> Unit,
    contextInflater: (ViewGroup) -> Any?,
): BindingDelegate<T, B> = BindingDelegate(
    inflate = viewBindingInflater, isForType = matching, areItemsSame = areEqual, areContentsSame = contentEqual,
    getChangePayload = onSetUp, bind = onBind, createInflaterProvider = contextInflater,
)
