@file:JvmName("EmptyStateDelegates")

package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.MessageViewBinding
import com.landedor.entity.ServiceEmptyStateItem
import ui.binding.BindingDelegate

/**
 * Delegate for ServiceEmptyStateItem rows. It accepts only that type and uses equals() for both
 * the identity and content checks.
 */
fun createEmptyStateDelegate() = BindingDelegate<ServiceEmptyStateItem, MessageViewBinding>(
    viewBindingFactory = { inflater: LayoutInflater, parent: ViewGroup ->
        MessageViewBinding.inflate(inflater, parent, false)
    },
    validator = { item -> item is ServiceEmptyStateItem },
    itemComparator = { oldItem, newItem -> oldItem == newItem },
    contentEqualityDelegate = { oldItem, newItem -> oldItem == newItem },
    payloadProvider = { _, _ -> emptyList<Nothing>() },
    onBindingCreated = { helper, _ ->
        helper.onBind = EmptyStateTextBinder(helper)
    },
    layoutInflaterProvider = { parent: ViewGroup -> LayoutInflater.from(parent.context) },
)
