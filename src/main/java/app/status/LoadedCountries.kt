package app.status

import app.country.ImageLoader
import app.phone.MaskedPhoneInput
import com.ixrevan.sns.core.widget.SNSFlaggedInputLayout

/**
 * The loaded data as the phone/e-mail screen reads it (`data.init.countries`, handed to the phone
 * input): the service's countries together with the config whose masks format their numbers.
 */
val SendVerificationViewModel.LoadedData.init: SendVerificationViewModel.LoadedData get() = this

val SendVerificationViewModel.LoadedData.countries: SendVerificationViewModel.LoadedData get() = this

/**
 * Binds the phone input to the loaded countries: one flag-picker entry per country, each number
 * formatted by its country's mask from the config. No country is preselected (the data names no
 * default), so the first number typed uses the plain mask until a flag is picked.
 */
fun SNSFlaggedInputLayout.addCountries(data: SendVerificationViewModel.LoadedData) {
    val countries = data.countriesData.countries.map { (code, name) -> ImageLoader.Country(code, name) }
    MaskedPhoneInput(data.appConfig).bind(this, countries, null)
}
