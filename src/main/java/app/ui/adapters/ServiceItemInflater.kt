/*
 * Inflates item_service and builds a ServiceItemBinding from its card root, the service_icon image
 * and the service_text label.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.databinding.ServiceItemBinding as ServiceBinding
import com.google.android.material.card.MaterialCardView
import landedor.com.R

internal object ServiceItemInflater : (LayoutInflater, ViewGroup) -> ServiceBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ServiceBinding {
        val rootView = inflater.inflate(R.layout.item_service, parent, false)
        val card = rootView as MaterialCardView
        // missingId moves forward before each lookup, so the exception names service_icon when the
        // icon is absent and service_text when only the text is absent.
        var missingId = R.id.service_icon
        val icon = rootView.findViewById<AppCompatImageView?>(R.id.service_icon)
        if (icon != null) {
            missingId = R.id.service_text
            val text = rootView.findViewById<TextView?>(R.id.service_text)
            if (text != null) {
                return ServiceBinding(
                    card,
                    icon,
                    text
                )
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
