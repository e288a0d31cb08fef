/*
 * Inflates the loan item layout and builds a LoanItemHolder from three parts: the MaterialCardView
 * root, a LoanDetailBinding bound to the nested loan layout, and the name-and-amount text view. If
 * a required child is absent, it throws a NullPointerException naming that child's resource id.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.LoanDetailBinding
import app.databinding.LoanItemHolder
import com.google.android.material.card.MaterialCardView
import ui.util.UiMiscUtils
import landedor.com.R

object LoanViewHolderFactory : (LayoutInflater, ViewGroup) -> LoanItemHolder {
    override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup): LoanItemHolder {
        val view = inflater.inflate(R.layout.item_loan, viewGroup, false)

        // i follows the lookup in progress. The error names the loan layout if that is missing,
        // and otherwise the name-and-amount text view.
        var i = R.id.loan_layout

        val findChildViewById = UiMiscUtils.findChildViewById(view, R.id.loan_layout)
        if (findChildViewById != null) {
            val bind = LoanDetailBinding.bind(findChildViewById)

            i = R.id.tv_name_and_loan_amount

            val tvNameAndLoanAmount = UiMiscUtils.findChildViewById(view, R.id.tv_name_and_loan_amount) as TextView?
            if (tvNameAndLoanAmount != null) {
                return LoanItemHolder(view as MaterialCardView, bind, tvNameAndLoanAmount)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
    }
}
