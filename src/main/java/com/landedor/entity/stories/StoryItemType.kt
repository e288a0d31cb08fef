/*
 * Lists the kinds of story item; Gson maps them from "image" and "video".
 */
package com.landedor.entity.stories

import com.google.gson.annotations.SerializedName as b_2

enum class StoryItemType {
    @b_2("image")
    IMAGE,

    @b_2("video")
    VIDEO
}
