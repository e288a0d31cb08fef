/*
 * Holds one document row and the optional callback that is invoked with that row's document when
 * the row is clicked.
 */
package ui.documents

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrevan.sns.core.data.model.Document

class DocumentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var clickListener: ((Document) -> Unit)? = null
}
