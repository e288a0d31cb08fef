// Stand-in for the identity-verification SDK's country picker (the SDK is a third-party verification
// service that no package registry serves): the questionnaire's country field (app/dispatch/DispatchTask2
// kind 10) opens it on its countries; the countries by name in a list dialog, the one tapped goes to the
// listener, and closing the list without a choice tells it too.
package imageloader

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.country.ImageLoader.Country
import app.country.ImageLoader.Listener

interface ImageLoader

class ImageLoaderImpl : ImageLoader {

    fun load(context: Context, countries: List<Country>, listener: Listener) {
        var picked = false
        AlertDialog.Builder(context)
            .setItems(countries.map { it.name }.toTypedArray()) { _, which ->
                picked = true
                listener.onCountrySelected(countries[which])
            }
            .setOnDismissListener { if (!picked) listener.onDismiss() }
            .show()
    }
}
