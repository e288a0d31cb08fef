/*
 * Click listener that ignores the view and hands its captured city to the callback.
 */
package app.ui.adapters

import android.view.View
import com.landedor.entity.services.jets.TelbeRelCity

class TelbeRelCityClickHandler(
    private val onClick: (TelbeRelCity) -> Unit,
    private val city: TelbeRelCity
) : (View) -> Unit
{
    override fun invoke(view: View) {
        onClick.invoke(city)
    }
}
