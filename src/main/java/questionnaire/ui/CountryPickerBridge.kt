package questionnaire.ui

import app.country.ImageLoader

/**
 * Passes the country chosen in the picker on to its [CountryFieldController].
 */
internal class CountryPickerBridge(
    val origin: CountryFieldController
) : ImageLoader.Listener {
    override fun onCountrySelected(country: ImageLoader.Country) {
        origin.setSelected(country)
    }

    /**
     * Dismissing the picker without a choice keeps the current selection.
     */
    override fun onDismiss() {
        // no op
    }
}
