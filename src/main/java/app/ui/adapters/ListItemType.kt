package app.ui.adapters

import ui.binding.DiffItem

/** What changed in a video category chip between two binds: its selection. */
enum class ListItemType : DiffItem<Nothing> {
    Category
}
