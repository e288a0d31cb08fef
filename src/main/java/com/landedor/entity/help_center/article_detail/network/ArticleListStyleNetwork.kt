/*
 * List block style, read by Gson from the names ordered or unordered.
 */
package com.landedor.entity.help_center.article_detail.network

import com.google.gson.annotations.SerializedName as b_2

enum class ArticleListStyleNetwork {
    @b_2("unordered")
    UNORDERED,
    @b_2("ordered")
    ORDERED
}
