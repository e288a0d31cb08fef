// Stand-in for the identity-verification SDK's click listener of the support sheet's rows (the SDK
// is a third-party verification service that no package registry serves; kind 0 is the only one its
// files use): a tap on a contact opens it, an email address in the mail app, a phone number in the
// dialer, a site in the browser.
package normelin

import android.content.Intent
import android.net.Uri
import android.view.View
import ui.ImageAssets.SupportItem

class SupportItemClickListener(private val item: SupportItem, private val sheet: NormeLinSheet, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val intent = when (item.type) {
            SupportItem.Type.EMAIL -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + item.value))
            SupportItem.Type.PHONE -> Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.value))
            SupportItem.Type.URL -> Intent(Intent.ACTION_VIEW, Uri.parse(item.value))
        }
        sheet.startActivity(intent)
    }
}
