/*
 * One received block: an id, a nullable type, and its data left as raw JSON.
 */
package com.landedor.entity.help_center.article_detail.network

import com.google.gson.JsonElement as i_2

data class ArticleBlockNetwork(
    val id: String,
    val type: ArticleBlockTypeNetwork?,
    val data: i_2
)
