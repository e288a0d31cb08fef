/*
 * Supplies one pager page per LoanStatusPresentation value, in enum declaration order; each page
 * is a new LoansListPageFragment that gets its presentation under the "arg_loans_status" argument
 * key.
 */
package loanstatus.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.base.ListStateAdapter
import com.landedor.entity.services.loans.LoanStatusPresentation
import loans.list.page.LoansListPageFragment

class LoanStatusPagerAdapter(
    fragment: Fragment,
) : ListStateAdapter<LoanStatusPresentation>(fragment, LoanStatusPresentation.values().toList()) {

    override fun createFragment(position: Int): Fragment {
        val presentation = items[position]
        return LoansListPageFragment().apply {
            arguments = bundleOf("arg_loans_status" to presentation)
        }
    }
}
