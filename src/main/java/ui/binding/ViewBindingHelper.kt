package ui.binding

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * One row of a ListAdapter: its binding, its holder and the item bound last. A BindingDelegate's
 * binder sets onBind (and optionally onBindPayloads, onRecycle) once per created row.
 */
class ViewBindingHelper<T, B : ViewBinding>(val binding: B) {

    val holder: RecyclerView.ViewHolder = Holder(this)

    val itemView: View get() = holder.itemView

    val context: Context get() = itemView.context

    private var _item: Any? = Unset

    /**
     * Throws before the first bind.
     */
    @Suppress("UNCHECKED_CAST")
    val item: T
        get() {
            check(_item !== Unset) { "Item is not bound yet" }
            return _item as T
        }

    var onBind: ((B, T) -> Unit)? = null

    /**
     * Called instead of onBind when the adapter passes payloads for a partial rebind.
     */
    var onBindPayloads: ((B, T, List<DiffItem<*>>) -> Unit)? = null

    var onRecycle: (() -> Unit)? = null

    fun bind(item: T, payloads: List<Any>) {
        _item = item
        val diff = payloads.filterIsInstance<DiffItem<*>>()
        val partial = onBindPayloads
        if (diff.isNotEmpty() && partial != null) partial(binding, item, diff) else onBind?.invoke(binding, item)
    }

    fun setClickListener(listener: (View) -> Any?) {
        itemView.setOnClickListener { listener(it) }
    }

    fun getString(@StringRes res: Int): String = context.getString(res)

    fun getString2(@StringRes res: Int, vararg args: Any?): String = context.getString(res, *args)

    fun getFormattedString(@StringRes res: Int, vararg args: Any?): String = context.getString(res, *args)

    fun getColor(@ColorRes res: Int): Int = ContextCompat.getColor(context, res)

    fun getColor2(@ColorRes res: Int): Int = getColor(res)

    fun getDrawable(@DrawableRes res: Int): Drawable? = ContextCompat.getDrawable(context, res)

    class Holder(val helper: ViewBindingHelper<*, *>) : RecyclerView.ViewHolder(helper.binding.root)

    private object Unset
}
