package app.ui.adapters

import app.databinding.TelbeRelCityBinding
import com.landedor.entity.services.jets.TelbeRelCity
import ui.binding.ViewBindingHelper

class TelbeRelCityBinderFactory(
    private val onClick: (TelbeRelCity) -> Unit
) : (ViewBindingHelper<TelbeRelCity, TelbeRelCityBinding>, TelbeRelCity) -> Unit
{
    override fun invoke(
        holder: ViewBindingHelper<TelbeRelCity, TelbeRelCityBinding>,
        item: TelbeRelCity
    ) {
        // Installs a new TelbeRelCityItemBinder per item, capturing the holder, this city and the
        // click callback.
        holder.onBind = TelbeRelCityItemBinder(holder, item, onClick)
    }
}
