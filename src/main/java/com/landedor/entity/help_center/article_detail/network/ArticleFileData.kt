/*
 * Location of an image block's file, held as a url.
 */
package com.landedor.entity.help_center.article_detail.network

data class ArticleFileData(
    val url: String
)
