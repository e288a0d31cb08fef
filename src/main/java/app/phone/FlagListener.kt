/*
 * Forwards a country picked in the flag popup to the phone input; dismissal does nothing.
 */
package app.phone

import app.country.ImageLoader

class FlagListener(val controller: MaskedPhoneInput) : ImageLoader.Listener {
    override fun onDismiss() {}
    override fun onCountrySelected(country: ImageLoader.Country) {
        controller.setCountry(country)
    }
}
