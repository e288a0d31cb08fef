/*
 * Immutable title and text pair, with equality and copy by value.
 */
package com.landedor.entity

data class Message(
        val title: String,
        val text: String
)
