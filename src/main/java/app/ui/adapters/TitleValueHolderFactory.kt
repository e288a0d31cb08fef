/*
 * Inflates the title-value layout without attaching it to the parent and wraps the root, which
 * must be a TitleValue widget, in a TitleValueBinding. A root of any other type fails the cast.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.landedor.global.widgets.TitleValue
import app.databinding.TitleValueBinding
import java.util.Objects
import landedor.com.R

internal object TitleValueHolderFactory :
    Function2<LayoutInflater, ViewGroup, TitleValueBinding> {
    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): TitleValueBinding {
        val view = inflater.inflate(R.layout.item_title_value, parent, false)
        Objects.requireNonNull(view, "rootView")
        return TitleValueBinding(view as TitleValue)
    }
}
