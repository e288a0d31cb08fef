/*
 * Holds one help-center video's preview text, image and video links, and category.
 */
package com.landedor.entity.help_center

data class VideoEntity(
    val preview: String,
    val imageUrl: String,
    val videoUrl: String,
    val category: VideoCategory,
)
