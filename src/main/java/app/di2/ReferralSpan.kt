/*
 * A clickable text span that, when tapped, has the presenter's view request history for the
 * referral-system help category; it is drawn without an underline.
 */
package app.di2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import feature.model.HelpModels

class ReferralSpan(
    val presenter: ShareFlowPresenter,
) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        presenter.view.dispatchRequest(presenter.flowActions.loadHistoryFor(
            HelpModels.Category(
                theme = HelpModels.CategoryTheme.REFERRAL_SYSTEM
            )
        ))
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The super call applies the link styling, and turning the underline off afterwards keeps
        // only the colour.
        ds.isUnderlineText = false
    }
}
