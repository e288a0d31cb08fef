package app.ui.adapters

import com.landedor.entity.Stateful

// Payload listing what changed between two states of an item
val SelectionChangePayload = { oldItem: Stateful<*>, newItem: Stateful<*> -> mutableListOf<ListItemType>().apply {
    // The list is empty when selection is unchanged, even if other fields differ.
    if (oldItem.isSelected != newItem.isSelected) {
        add(ListItemType.Category)
    }
} }
