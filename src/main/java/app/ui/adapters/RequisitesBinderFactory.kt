/*
 * Bind step for requisite rows: each call sets the helper's onBind to a new RequisitesRenderer
 * that holds the click callback and the helper.
 */
package app.ui.adapters

import app.databinding.ScrollBinding
import com.landedor.entity.Requisite
import ui.binding.ViewBindingHelper

internal class RequisitesBinderFactory(
    private val onValueClick: (key: String, value: String) -> Unit
) : (ViewBindingHelper<Requisite, ScrollBinding>, Requisite) -> Unit {

    override fun invoke(helper: ViewBindingHelper<Requisite, ScrollBinding>, requisite: Requisite) {
        helper.onBind = RequisitesRenderer(onValueClick, helper)
    }
}
