package delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ui.binding.BindingDelegate
import ui.binding.ViewBindingHelper

/**
 * A ListAdapter row type from its seven parts in BindingDelegate's order; the type check,
 * comparisons and inflater provider may be typed loosely (the row pieces take Any or Any?).
 */
@Suppress("UNCHECKED_CAST")
fun <T, B : ViewBinding> AdapterDelegate(
    inflate: (LayoutInflater, ViewGroup) -> B,
    isForType: Function1<*, Any?>,
    areItemsSame: Function2<*, *, Any?>,
    areContentsSame: Function2<*, *, Any?>,
    getChangePayload: Function2<*, *, Any?>,
    bind: (ViewBindingHelper<T, B>, T) -> Unit,
    createInflaterProvider: Function1<*, Any?>,
): BindingDelegate<T, B> = BindingDelegate(
    inflate,
    { item -> item != null && (isForType as (Any?) -> Any?)(item) == true },
    areItemsSame as (T, T) -> Any?,
    areContentsSame as (T, T) -> Any?,
    getChangePayload as (T, T) -> Any?,
    bind,
    createInflaterProvider as (ViewGroup) -> Any?,
)
