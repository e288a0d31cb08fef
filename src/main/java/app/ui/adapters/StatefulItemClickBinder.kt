/*
 * Row setup for video category items. Full binds use a VideoCategoryBinder with the holder and
 * selection callback, while payload binds use a VideoCategoryListBinder with the holder. Both
 * hooks are replaced on every call.
 */
package app.ui.adapters

import app.databinding.FrameTextBinding
import com.landedor.entity.help_center.VideoCategory
import com.landedor.entity.Stateful
import ui.binding.ViewBindingHelper

class StatefulItemClickBinder(private val onSelect: (Int) -> Unit) :
    (ViewBindingHelper<Stateful<VideoCategory>, FrameTextBinding>, Stateful<VideoCategory>) -> Unit {
    override fun invoke(
        holder: ViewBindingHelper<Stateful<VideoCategory>, FrameTextBinding>,
        item: Stateful<VideoCategory>
    ) {
        holder.onBind = VideoCategoryBinder(holder, onSelect)
        holder.onBindPayloads = VideoCategoryListBinder(holder)
    }

}
