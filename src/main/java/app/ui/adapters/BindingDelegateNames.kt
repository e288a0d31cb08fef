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

/**
 * The fourth name set callers use (VideosPageFragment), in their order; the matcher takes no null.
 */
@JvmName("bindingDelegateByMatcher")
fun <T, B : ViewBinding> BindingDelegate(
    binding: (LayoutInflater, ViewGroup) -> B,
    matcher: (Any) -> Boolean,
    comparator: (T, T) -> Any?,
    equality: (T, T) -> Any?,
    payload: (T, T) -> Any?,
    bindingInit: (ViewBindingHelper<T, B>, T) -> Unit,
    inflaterProvider: (ViewGroup) -> Any?,
): BindingDelegate<T, B> = BindingDelegate(
    inflate = binding, isForType = { it != null && matcher(it) }, areItemsSame = comparator, areContentsSame = equality,
    getChangePayload = payload, bind = bindingInit, createInflaterProvider = inflaterProvider,
)
