/*
 * Inflates item_loan_list without attaching it to parent and wraps the root in a
 * LoanDetailBinding.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.LoanDetailBinding
import landedor.com.R

object LoanItemBinder2 : Function2<LayoutInflater, ViewGroup, LoanDetailBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): LoanDetailBinding {
        return LoanDetailBinding.bind(inflater.inflate(R.layout.item_loan_list, parent, false))
    }
}
