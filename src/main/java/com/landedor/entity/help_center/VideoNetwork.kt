/*
 * Gson-mapped video record, where SerializedName (imported as b_2) binds the snake_case JSON keys
 * to these properties.
 */
package com.landedor.entity.help_center

import com.google.gson.annotations.SerializedName as b_2

data class VideoNetwork(
    val id: Int,
    val preview: String,
    @b_2("image_url")
    val imageUrl: String,
    @b_2("video_url")
    val videoUrl: String,
    @b_2("category")
    val category: VideoCategory,
)
