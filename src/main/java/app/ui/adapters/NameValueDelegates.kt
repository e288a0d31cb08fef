/*
 * Builds one BindingDelegate for NameValue items, shown on the item_limit card layout. Items are
 * matched with an is NameValue check, compared with == for both identity and content, and produce
 * no change payloads. Binding happens in two steps: NameValueBinder only sets the helper's onBind
 * to NameValueTextBinder, and that binder later writes the name and the value into the card's two
 * text views.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.NameValueBinding
import com.google.android.material.card.MaterialCardView
import com.landedor.entity.NameValue
import ui.binding.BindingDelegate
import ui.binding.ViewBindingHelper
import landedor.com.R

object NameValueDelegates {

    val NAME_VALUE_BINDING: BindingDelegate<NameValue, NameValueBinding> = BindingDelegate(
        typeMatcher = { it is NameValue },
        inflaterProvider = InflaterProvider,
        inflater = LimitItemInflater,
        idEquality = NameValueIdEquality,
        contentEquality = NameValueContentEquality,
        payloadFactory = NoOpUpdate,
        bind = NameValueBinder
    )

    private object InflaterProvider : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup) = LayoutInflater.from(parent.context)
    }

    private object LimitItemInflater : (LayoutInflater, ViewGroup) -> NameValueBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup): NameValueBinding {
            val rootView = inflater.inflate(R.layout.item_limit, parent, false)
            // missingId follows the lookups, tv_tariff_value first and then tv_tittle, so when
            // either lookup returns null the exception names the view that failed.
            var missingId = R.id.tv_tariff_value
            val value = rootView.findViewById<TextView?>(R.id.tv_tariff_value)
            if (value != null) {
                missingId = R.id.tv_tittle
                val name = rootView.findViewById<TextView?>(R.id.tv_tittle)
                if (name != null) {
                    return NameValueBinding(rootView as MaterialCardView, value, name)
                }
            }
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * The empty list means an update carries no partial-change data.
     */
    private object NoOpUpdate : (Any, Any) -> List<*> {
        override fun invoke(old: Any, new: Any): List<*> = emptyList<Any>()
    }

    private object NameValueContentEquality : (Any, Any) -> Boolean {
        override fun invoke(old: Any, new: Any): Boolean {
            return old == new
        }
    }

    /**
     * Identity is checked with == as well, so the identity check and the content check give the
     * same answer for any pair.
     */
    private object NameValueIdEquality : (Any, Any) -> Boolean {
        override fun invoke(old: Any, new: Any): Boolean {
            return old == new
        }
    }

    private object NameValueBinder :
        (ViewBindingHelper<NameValue, NameValueBinding>, NameValue) -> Unit {
        override fun invoke(
            helper: ViewBindingHelper<NameValue, NameValueBinding>,
            value: NameValue
        ) {
            helper.onBind = NameValueTextBinder
        }
    }
}
