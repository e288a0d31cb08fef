package questionnaire.ui

import activitylog.ActivityLogDetailFragment
import android.view.View
import app.ui.getTrimmedText
import com.landedor.entity.Stateful
import com.landedor.entity.Term
import com.landedor.entity.help_center.CategoryEntity
import com.landedor.entity.services.deposits.DepositPresentation
import com.landedor.profile.databinding.BottomFragmentDetailActivityLogBinding

/**
 * One click listener shared by many views. kind picks the action and fixes the types that target
 * and argument must have, since each branch casts them; other kinds do nothing.
 */
@Suppress("UNCHECKED_CAST")
class CategoryClickListener(private val target: Any, private val argument: Any?, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            3 -> (target as (Int) -> Unit).invoke((argument as DepositPresentation).id)
            4 -> (target as (Int) -> Unit).invoke((argument as CategoryEntity).id)
            6 -> (target as (Term) -> Unit).invoke((argument as Stateful<Term>).item)
            // Copies the trimmed status text (the sheet's copy with its default label).
            8 -> (target as ActivityLogDetailFragment).copyToClipboard((argument as BottomFragmentDetailActivityLogBinding).tvStatus.getTrimmedText())
        }
    }
}
