package ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * One row type of a ListAdapter: how to inflate its binding, which items it takes, how to compare
 * two versions of an item, and how to bind a created row.
 * The binder sets the row's onBind; it runs on every bind with the item being bound.
 * Comparison functions may return Boolean or anything else; only true counts as equal.
 */
class BindingDelegate<T, B : ViewBinding>(
    val inflate: (LayoutInflater, ViewGroup) -> B,
    val isForType: (Any?) -> Boolean,
    val areItemsSame: (T, T) -> Any? = { old, new -> old == new },
    val areContentsSame: (T, T) -> Any? = { old, new -> old == new },
    val getChangePayload: (T, T) -> Any? = { _, _ -> null },
    val bind: (ViewBindingHelper<T, B>, T) -> Unit,
    val createInflaterProvider: (ViewGroup) -> Any? = { parent -> LayoutInflater.from(parent.context) },
) {

    /**
     * The second name set callers use, in their order.
     */
    constructor(
        typeMatcher: (Any?) -> Boolean,
        inflaterProvider: (ViewGroup) -> Any?,
        inflater: (LayoutInflater, ViewGroup) -> B,
        idEquality: (T, T) -> Any?,
        contentEquality: (T, T) -> Any?,
        payloadFactory: (T, T) -> Any?,
        bind: (ViewBindingHelper<T, B>, T) -> Unit,
    ) : this(inflater, typeMatcher, idEquality, contentEquality, payloadFactory, bind, inflaterProvider)

    fun createHelper(parent: ViewGroup): ViewBindingHelper<T, B> {
        val layoutInflater = createInflaterProvider(parent) as LayoutInflater
        return ViewBindingHelper(inflate(layoutInflater, parent))
    }

    /**
     * The binder runs on every bind, so what it captures from the item is always the current item;
     * then the row's onBind (or onBindPayloads) runs.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun bindRow(helper: ViewBindingHelper<*, *>, item: Any?, payloads: List<Any>) {
        val row = helper as ViewBindingHelper<T, B>
        bind(row, item as T)
        row.bind(item, payloads)
    }

    @Suppress("UNCHECKED_CAST")
    internal fun same(old: Any?, new: Any?) = areItemsSame(old as T, new as T) == true

    @Suppress("UNCHECKED_CAST")
    internal fun sameContents(old: Any?, new: Any?) = areContentsSame(old as T, new as T) == true

    @Suppress("UNCHECKED_CAST")
    internal fun payload(old: Any?, new: Any?) = getChangePayload(old as T, new as T)
}
