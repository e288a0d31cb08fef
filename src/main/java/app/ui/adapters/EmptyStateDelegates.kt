/*
 * Builds the list delegate for ServiceEmptyStateItem rows. It inflates a MessageViewBinding and
 * matches items by type, comparing them with equals for both identity and contents. It never
 * produces a change payload. On bind, it installs an EmptyStateTextBinder that reads the item's
 * resource ids.
 */
@file:JvmName("EmptyStateDelegates")

package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.MessageViewBinding
import com.landedor.entity.ServiceEmptyStateItem
import ui.binding.BindingDelegate

fun createEmptyStateDelegate() = BindingDelegate<ServiceEmptyStateItem, MessageViewBinding>(
    inflate = { inflater: LayoutInflater, parent: ViewGroup ->
        MessageViewBinding.inflate(inflater, parent, false)
    },
    isForType = { item -> item is ServiceEmptyStateItem },
    areItemsSame = { oldItem, newItem -> oldItem == newItem },
    areContentsSame = { oldItem, newItem -> oldItem == newItem },
    getChangePayload = { _, _ -> emptyList<Nothing>() },
    bind = { helper, _ ->
        helper.onBind = EmptyStateTextBinder(helper)
    },
    createInflaterProvider = { parent: ViewGroup -> LayoutInflater.from(parent.context) },
)
