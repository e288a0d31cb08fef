package skeleton

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

/**
 * A loading placeholder for one view: show() puts the placeholder layout in the view's place in
 * its parent, tinted with the color; hide() puts the view back. Both do nothing when already in
 * that state or when the view has no parent.
 */
class LoadState private constructor(
    private val view: View,
    @LayoutRes private val layout: Int,
    @ColorRes private val color: Int
) {

    private var placeholder: View? = null

    fun show() {
        if (placeholder != null) return
        val parent = view.parent as? ViewGroup ?: return
        val index = parent.indexOfChild(view)
        val shown = LayoutInflater.from(view.context).inflate(layout, parent, false)
        if (color != 0) shown.background?.setTint(ContextCompat.getColor(view.context, color))
        parent.removeViewAt(index)
        parent.addView(shown, index, view.layoutParams)
        placeholder = shown
    }

    fun hide() {
        val shown = placeholder ?: return
        val parent = shown.parent as? ViewGroup ?: return
        val index = parent.indexOfChild(shown)
        parent.removeViewAt(index)
        parent.addView(view, index, shown.layoutParams)
        placeholder = null
    }

    class Builder(private val view: View) {

        @LayoutRes
        var layout: Int = 0

        @ColorRes
        private var color: Int = 0

        fun color(@ColorRes res: Int) = apply { color = res }

        fun build() = LoadState(view, layout, color)
    }
}
