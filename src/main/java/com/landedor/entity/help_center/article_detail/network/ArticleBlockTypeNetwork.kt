/*
 * Block types, each tied to its lowercase JSON name by SerializedName; Gson gives null for any
 * name not listed.
 */
package com.landedor.entity.help_center.article_detail.network

import com.google.gson.annotations.SerializedName as b_2

enum class ArticleBlockTypeNetwork {
    @b_2("header")
    HEADER,
    @b_2("paragraph")
    PARAGRAPH,
    @b_2("image")
    IMAGE,
    @b_2("embed")
    EMBED,
    @b_2("list")
    LIST,
    @b_2("delimiter")
    DELIMITER,
    @b_2("warning")
    WARNING,
}
