/*
 * Stateful video categories count as the same item when their inner ids match, whatever their
 * selection state.
 */
package app.ui.adapters

import com.landedor.entity.Stateful
import com.landedor.entity.help_center.VideoCategory

val VideoCategoryIdComparator = { oldItem: Stateful<VideoCategory>, newItem: Stateful<VideoCategory> -> oldItem.item.id == newItem.item.id }
