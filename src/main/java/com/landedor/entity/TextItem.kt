/*
 * Groups a list of key-value entries under one title.
 */
package com.landedor.entity

data class TextItem(
    val title: String,
    val data: List<KeyValue>
)
