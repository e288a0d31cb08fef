package normelin

import activitylog.ActivityLogDetailFragment
import android.view.View
import app.di6.DialogButtonListener
import app.ui.getTrimmedText
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.landedor.entity.help_center.VideoEntity
import com.landedor.entity.services.loans.LoanPresentation
import com.landedor.entity.withdrawal.WithdrawWayField
import com.landedor.profile.databinding.BottomFragmentDetailActivityLogBinding
import landedor.com.R
import questionnaire.ui.FileUploadField

/**
 * One click listener shared by many views. kind picks the action and fixes the types that target
 * and argument must have, since each branch casts them; other kinds do nothing.
 */
@Suppress("UNCHECKED_CAST")
class IndexedClickListener(private val target: Any, private val argument: Any?, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // A multi-file question's "add file" row asks the screen for a file for the item.
            1 -> (target as FileUploadField).onTextChange(argument as String)
            // Shows the field's notice in a dialog with a single OK button.
            3 -> MaterialAlertDialogBuilder((target as View).context, 0).setMessage((argument as WithdrawWayField).notice)
                .setPositiveButton(R.string.ok, DialogButtonListener.RETRY).show()
            5 -> (target as (String) -> Unit).invoke((argument as VideoEntity).videoUrl)
            6 -> (target as (Int) -> Unit).invoke((argument as LoanPresentation).id)
            // Copies the trimmed country text (the sheet's copy with its default label).
            7 -> (target as ActivityLogDetailFragment).copyToClipboard((argument as BottomFragmentDetailActivityLogBinding).tvCountry.getTrimmedText())
        }
    }
}
