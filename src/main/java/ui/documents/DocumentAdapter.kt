/*
 * Shows document items as StepItemView rows in a RecyclerView. Each row gets a resolved title and
 * subtitle, a start icon chosen from the document type, and a step state; clickable items also get
 * an end icon and a click handler. The item click callback is given to each view holder when the
 * holder is created, and it is called with the item's document.
 */
package ui.documents

import android.view.ViewGroup
import app.ui.input.StepItemView
import app.ui.input.StepStateUtils
import app.ui2.ResourceText
import com.ixrevan.sns.core.data.model.Document
import enums.Ordinals
import icons.Strings
import images.DrawableProvider
import ui.ImageAssets

class DocumentAdapter(val onItemClick: ((Document) -> Unit)?) :
    ItemAdapter<SNSDocumentViewItem, DocumentViewHolder>() {

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val item = items[position]

        val size = itemCount
        // Rows whose view is not a StepItemView are left unbound.
        val view = holder.itemView as? StepItemView ?: return

        item.run {
            view.title = ResourceText.resolve(title, view.context)
            view.subtitle = subtitle?.let { ResourceText.resolve(it, view.context) }
            // Icon type whose name matches the document type, the first one otherwise
            val typeValue = document.type.value
            var iconType = 0
            for (candidate in Ordinals.of(5)) {
                if (Strings.nameOf(candidate) == typeValue) {
                    iconType = candidate
                    break
                }
            }
            // For example, a type value that matches no candidate name leaves 0 here, so the icon
            // name is built from the value 1.
            if (iconType == 0) {
                iconType = 1
            }
            view.iconStart =
                (ImageAssets.current as DrawableProvider).getDrawable(
                    view.context,
                    "DocType/${Strings.nameOf(iconType)}"
                )
            StepStateUtils.applyState(view, state)
            // The end icon and the listener are cleared first because holders are reused. Without
            // this, a recycled row could keep the previous item's click behaviour and icon.
            view.iconEnd = null
            holder.itemView.setOnClickListener(null)
            if (item.isClickable) {
                holder.itemView.setOnClickListener { holder.clickListener?.invoke(item.document) }
                view.iconEnd = (ImageAssets.current as DrawableProvider).getDrawable(view.context, "iconMore")
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): DocumentViewHolder =
        StepItemView(group.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }.let {
            DocumentViewHolder(it).apply {
                clickListener = onItemClick
            }
        }
}
