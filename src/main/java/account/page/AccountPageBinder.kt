/*
 * Builds FragmentAccountPageBinding from an inflated root view by looking up each required child
 * id in a fixed order. The first lookup that returns null aborts the whole build with a
 * NullPointerException that names the missing resource. Several views are only checked for
 * presence and are never stored in the binding. The root view itself must be a ConstraintLayout,
 * or the final cast fails.
 */
package account.page

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import databinding.FragmentAccountPageBinding
import androidx.viewbinding.ViewBindings
import landedor.com.R

object AccountPageBinder : (View) -> FragmentAccountPageBinding {

    override fun invoke(view: View): FragmentAccountPageBinding {
        // id of the required view that is checked last, reported when it is missing
        var id = R.id.flow_amount
        // The labeled run lets any failed lookup leave early through return@bind, with id still
        // holding the view that was missing. Full success returns from invoke directly inside the
        // block, so the code after it runs only on failure.
        run bind@{
            // Six views must exist even though they are discarded: flow_amount, ll_amount, the
            // overdraft and debt titles, and the two error texts.
            ViewBindings.findChildViewById<Flow>(view, id) ?: return@bind
            // Each id is assigned before its lookup, so a failure always reports the view that was
            // actually being searched for.
            id = R.id.flow_available_with_overdraft
            val flowAvailableWithOverdraft = ViewBindings.findChildViewById<Flow>(view, id) ?: return@bind
            id = R.id.flow_overdraft_debt
            val flowOverdraftDebt = ViewBindings.findChildViewById<Flow>(view, id) ?: return@bind
            id = R.id.group_error
            val groupError = ViewBindings.findChildViewById<Group>(view, id) ?: return@bind
            id = R.id.ll_amount
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.skeleton
            val skeleton = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            id = R.id.tv_address
            val tvAddress = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_available_with_overdraft_count
            val tvAvailableWithOverdraftCount = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_available_with_overdraft_currency
            val tvAvailableWithOverdraftCurrency = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_available_with_overdraft_title
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_count
            val tvCount = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_currency
            val tvCurrency = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_decimal
            val tvDecimal = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_error_message
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_error_title
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_overdraft_debt_count
            val tvOverdraftDebtCount = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_overdraft_debt_currency
            val tvOverdraftDebtCurrency = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_overdraft_debt_title
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_usd_equivalent
            val tvUsdEquivalent = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            // The arguments are passed by position, so their order must match the binding
            // constructor. A root that is not a ConstraintLayout throws ClassCastException here.
            return FragmentAccountPageBinding(
                view as ConstraintLayout,
                flowAvailableWithOverdraft,
                flowOverdraftDebt,
                groupError,
                skeleton,
                tvAddress,
                tvAvailableWithOverdraftCount,
                tvAvailableWithOverdraftCurrency,
                tvCount,
                tvCurrency,
                tvDecimal,
                tvOverdraftDebtCount,
                tvOverdraftDebtCurrency,
                tvUsdEquivalent
            )
        }
        // Resources.getResourceName turns the numeric id into the full "package:type/entry" name,
        // which makes the error message readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
