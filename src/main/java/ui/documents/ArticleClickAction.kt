package ui.documents

import activitylog.ActivityLogDetailFragment
import android.view.View
import app.di6.DialogButtonListener
import app.ui.AppUtils
import app.ui.getTrimmedText
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.landedor.entity.Stateful
import com.landedor.entity.Term
import com.landedor.entity.withdrawal.WithdrawWayField
import com.landedor.profile.databinding.BottomFragmentDetailActivityLogBinding
import landedor.com.R
import ui.binding.ViewBindingHelper

/**
 * One click listener shared by many views. kind picks the action and fixes the types that target
 * and argument must have, since each branch casts them; other kinds do nothing.
 */
class ArticleClickAction(private val target: Any, private val argument: Any?, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Shows the field's notice in a dialog with a single OK button.
            2 -> MaterialAlertDialogBuilder((target as View).context, 0).setMessage((argument as WithdrawWayField).notice)
                .setPositiveButton(R.string.ok, DialogButtonListener.RETRY).show()
            // Opens the term's document in the browser.
            5 -> AppUtils.openInBrowser((target as ViewBindingHelper<*, *>).context, ((argument as Stateful<*>).item as Term).url)
            // Copies the trimmed platform text (the sheet's copy with its default label).
            8 -> (target as ActivityLogDetailFragment).copyToClipboard((argument as BottomFragmentDetailActivityLogBinding).tvPlatform.getTrimmedText())
        }
    }
}
