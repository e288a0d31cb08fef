// Stand-in for the identity-verification SDK's country picker (the SDK is a third-party verification
// service that no package registry serves): the questionnaire's country field (app/dispatch/DispatchTask2
// kind 10) opens it on its countries; it is the phone field's picker, app.phone.FlagPickerPopup.
package imageloader

import android.content.Context
import android.view.View
import app.country.ImageLoader.Country
import app.country.ImageLoader.Listener
import app.phone.FlagPickerPopup

interface ImageLoader

class ImageLoaderImpl : ImageLoader {

    fun load(context: Context, countries: List<Country>, listener: Listener) {
        FlagPickerPopup.show(context, View(context), countries, listener)
    }

    /** The phone field's flag picker (app/view/clicks/MultiClickListener kind 1): the same list. */
    fun showFlags(context: Context, countries: List<Country>, listener: Listener) = load(context, countries, listener)
}
