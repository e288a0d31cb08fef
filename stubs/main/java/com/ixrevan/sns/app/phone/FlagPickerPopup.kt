// Stand-in for the identity-verification SDK's phone country picker (the SDK is a third-party
// verification service that no package registry serves): the countries by name in a list dialog;
// the one tapped goes to the listener, and closing the dialog tells it too.
package app.phone

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.country.ImageLoader

object FlagPickerPopup {

    fun show(context: Context, anchor: View, countries: List<ImageLoader.Country>, flagListener: ImageLoader.Listener): AlertDialog =
        AlertDialog.Builder(context)
            .setItems(countries.map { it.name }.toTypedArray()) { _, which -> flagListener.onCountrySelected(countries[which]) }
            .setOnDismissListener { flagListener.onDismiss() }
            .show()
}
