// Stand-in for the identity-verification SDK's country picker model (the SDK is a third-party
// verification service that no package registry serves): a country by its code and name, and the
// listener the picker tells the picked country.
package app.country

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import landedor.com.R

object ImageLoader {

    data class Country(val code: String, val name: String) {
        /** The code, as the applicant form's selection lists key their items. */
        val key: String get() = code

        override fun toString() = name
    }

    interface Listener {
        fun onDismiss()
        fun onCountrySelected(country: Country)
    }
}

/** The country's flag: a plain placeholder (the SDK's flag pictures are not here). */
fun flagDrawable(country: ImageLoader.Country, context: Context): Drawable =
    ContextCompat.getDrawable(context, R.drawable.sns_flag_placeholder)!!
