/*
 * Builds list delegates for two kinds of row. createPercentBinding inflates item_percent_value,
 * compares rows with ==, produces no payloads, and on each bind installs a PercentValueBinder that
 * holds the helper, the bound item and the caller's click callback. createSpacedBinding builds a
 * button-row delegate from matcher, inflater and binder helpers in the same package.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.PercentValueBinding
import com.landedor.entity.PercentValue
import com.landedor.entity.Stateful
import ui.binding.BindingDelegate
import landedor.com.R

object PercentDelegates {

    fun createPercentBinding(
        onClick: (PercentValue) -> Unit
    ): BindingDelegate<Stateful<PercentValue>, PercentValueBinding> {
        return BindingDelegate(
            typeMatcher = { it is Stateful<*> },
            inflaterProvider = PercentInflaterProvider,
            inflater = PercentValueInflater,
            idEquality = PercentEquality,
            contentEquality = PercentContentEquality,
            payloadFactory = PercentNoOpUpdate,
            bind = { helper, stateful ->
                helper.onBind = PercentValueBinder(helper, stateful, onClick)
            }
        )
    }

    private object PercentInflaterProvider : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }

    private object PercentValueInflater : (LayoutInflater, ViewGroup) -> PercentValueBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup): PercentValueBinding {
            val rootView = inflater.inflate(R.layout.item_percent_value, parent, false)
            val layout = rootView as LinearLayout
            // Views are looked up in order, tv_percent and then tv_value; missingId names
            // whichever lookup returned null in the thrown exception.
            var missingId = R.id.tv_percent
            val percentValue = rootView.findViewById<TextView?>(R.id.tv_percent)
            if (percentValue != null) {
                missingId = R.id.tv_value
                val textValue = rootView.findViewById<TextView?>(R.id.tv_value)
                if (textValue != null) {
                    // The LinearLayout root is passed in two constructor slots.
                    return PercentValueBinding(layout, layout, percentValue, textValue)
                }
            }
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    private object PercentNoOpUpdate : (Any, Any) -> List<*> {
        override fun invoke(oldItem: Any, newItem: Any): List<*> = emptyList<Any>()
    }

    private object PercentContentEquality : (Any, Any) -> Boolean {
        override fun invoke(oldItem: Any, newItem: Any): Boolean {
            return oldItem == newItem
        }
    }

    private object PercentEquality : (Any, Any) -> Boolean {
        override fun invoke(oldItem: Any, newItem: Any): Boolean {
            return oldItem == newItem
        }
    }

    fun createSpacedBinding(
        listener: (View) -> Unit,
        marginBottom: Int
    ): BindingDelegate<*, *> {
        return BindingDelegate(
            typeMatcher = JetItemMatcher,
            inflaterProvider = ViewGroupInflaterFactoryAlt,
            inflater = ButtonViewHolderFactory,
            idEquality = FirstFieldEqualityCheck,
            contentEquality = StateEqual(),
            payloadFactory = NoOpSwap(),
            bind = SpacedItemBinder(listener, 0, 0, 0, marginBottom)
        )
    }
}
