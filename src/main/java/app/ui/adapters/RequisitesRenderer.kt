/*
 * Builds a requisite card's contents in code. For each key-value entry it adds a vertical block
 * that holds a key TextView, an optional value TextView and, unless the entry is the last one, a
 * 1dp gray divider. A click on a block reports the entry's key and its value, with null reported
 * as an empty string. The helper supplies the divider color.
 */
package app.ui.adapters

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.ScrollBinding
import app.ui.dpToPx
import app.ui.ViewUtils.setMarginsTopBottom
import com.landedor.entity.Requisite
import ui.binding.ViewBindingHelper
import landedor.com.R

internal class RequisitesRenderer(
    private val onValueClick: (key: String, value: String) -> Unit,
    private val binder: ViewBindingHelper<Requisite, ScrollBinding>
) : (ScrollBinding, Requisite) -> Unit {

    override fun invoke(binding: ScrollBinding, requisite: Requisite) {
        val lineHeight = dpToPx(1).toInt()
        val lineMargin = dpToPx(12).toInt()
        val textMargin = dpToPx(16).toInt()
        val valueMarginTop = dpToPx(4).toInt()
        val onClick = onValueClick
        val container = binding.container
        // The container is emptied first, so a rebind replaces the earlier blocks instead of
        // adding to them.
        container.removeAllViews()
        val binder = binder
        requisite.data.forEach { data ->
            val isOnlyHeader = data.v.isNullOrBlank()
            container.context.apply {
                val itemRoot = LinearLayout(this).apply {
                    gravity = Gravity.START
                    orientation = LinearLayout.VERTICAL
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                    layoutParams = LinearLayout.LayoutParams(-1, -1)
                    setOnClickListener { onClick(data.k, data.v.orEmpty()) }
                    setPadding(textMargin, 0, textMargin, 0)
                }
                val tittle =
                    TextView(itemRoot.context).apply {
                        gravity = Gravity.START
                        // Only a null value adds a colon: key "Bank" with a null value shows
                        // "Bank:", while an empty value shows a bold "Bank" with no colon.
                        text = if (data.v == null) "${data.k}:" else data.k
                        setTextAppearance(R.style.AppTheme_RequisitesTittle)
                        layoutParams = LinearLayout.LayoutParams(-2, -2)
                        setTypeface(null, if (isOnlyHeader) Typeface.BOLD else Typeface.NORMAL)
                    }
                val description =
                    if (!isOnlyHeader) TextView(itemRoot.context).apply {
                        gravity = Gravity.START
                        text = data.v.orEmpty()
                        setTextAppearance(R.style.AppTheme_RequisitesDescription)
                        layoutParams = LinearLayout.LayoutParams(-2, -2).apply {
                            setMarginsTopBottom(valueMarginTop, 0)
                        }
                    } else {
                        null
                    }
                val line =
                    if (requisite.data.indexOf(data) != requisite.data.lastIndex) View(itemRoot.context).apply {
                        setBackgroundColor(binder.getColor(R.color.gray1))
                        layoutParams = LinearLayout.LayoutParams(-1, lineHeight).apply {
                            setMarginsTopBottom(lineMargin, lineMargin)
                        }
                    } else {
                        null
                    }
                itemRoot.addView(tittle)
                description?.let(itemRoot::addView)
                line?.let(itemRoot::addView)
                container.addView(itemRoot)
            }
        }
    }
}
