package account.page

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import databinding.FragmentAccountPageBinding
import landedor.com.R

/**
 * Checks every required view of the layout. Some are only checked for presence and are not kept in
 * the binding.
 */
object AccountPageBinder : (View) -> FragmentAccountPageBinding {

    override fun invoke(view: View): FragmentAccountPageBinding {
        // id of the required view that is checked last, reported when it is missing
        var id = R.id.flow_amount
        // Each step sets id before its lookup. The first failing lookup therefore leaves id on the
        // missing view and skips all later ones.
        run bind@{
            bg.b_2.m<Flow>(view, id) ?: return@bind
            id = R.id.flow_available_with_overdraft
            val flowAvailableWithOverdraft = bg.b_2.m<Flow>(view, id) ?: return@bind
            id = R.id.flow_overdraft_debt
            val flowOverdraftDebt = bg.b_2.m<Flow>(view, id) ?: return@bind
            id = R.id.group_error
            val groupError = bg.b_2.m<Group>(view, id) ?: return@bind
            id = R.id.ll_amount
            bg.b_2.m<LinearLayout>(view, id) ?: return@bind
            id = R.id.skeleton
            val skeleton = bg.b_2.m<View>(view, id) ?: return@bind
            id = R.id.tv_address
            val tvAddress = bg.b_2.m<TextView>(view, id) ?: return@bind
            id = R.id.tv_available_with_overdraft_count
            val tvAvailableWithOverdraftCount = bg.b_2.m<TextView>(view, id) ?: return@bind
            id = R.id.tv_available_with_overdraft_currency
            val tvAvailableWithOverdraftCurrency = bg.b_2.m<TextView>(view, id) ?: return@bind
            id = R.id.tv_available_with_overdraft_title
            bg.b_2.m<TextView>(view, id) ?: return@bind
            id = R.id.tv_count
            val tvCount = bg.b_2.m<TextView>(view, id) ?: return@bind
            id = R.id.tv_currency
            val tvCurrency = bg.b_2.m<TextView>(view, id) ?: return@bind
            id = R.id.tv_decimal
            val tvDecimal = bg.b_2.m<TextView>(view, id) ?: return@bind
            id = R.id.tv_error_message
            bg.b_2.m<TextView>(view, id) ?: return@bind
            id = R.id.tv_error_title
            bg.b_2.m<TextView>(view, id) ?: return@bind
            id = R.id.tv_overdraft_debt_count
            val tvOverdraftDebtCount = bg.b_2.m<TextView>(view, id) ?: return@bind
            id = R.id.tv_overdraft_debt_currency
            val tvOverdraftDebtCurrency = bg.b_2.m<TextView>(view, id) ?: return@bind
            id = R.id.tv_overdraft_debt_title
            bg.b_2.m<TextView>(view, id) ?: return@bind
            id = R.id.tv_usd_equivalent
            val tvUsdEquivalent = bg.b_2.m<TextView>(view, id) ?: return@bind
            // The root view must be a ConstraintLayout, or this cast throws.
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
        // Reached only when a lookup returned null. The id is turned into its resource name to
        // make the error readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
