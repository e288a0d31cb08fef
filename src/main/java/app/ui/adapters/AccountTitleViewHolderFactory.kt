/*
 * Inflates the account title row layout into the parent without attaching it. The root view must
 * be a TextView, and it is wrapped in a SingleTextBinding; the cast fails if the root is any other
 * view type.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.SingleTextBinding
import java.util.Objects
import landedor.com.R

object AccountTitleViewHolderFactory : (LayoutInflater, ViewGroup) -> SingleTextBinding {
    override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup): SingleTextBinding {
        return SingleTextBinding(
            Objects.requireNonNull(
                inflater.inflate(
                    R.layout.item_account_title,
                    viewGroup, false
                ), "rootView"
            ) as TextView
        )
    }
}
