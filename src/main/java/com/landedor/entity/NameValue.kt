/*
 * Immutable name and value string pair, with equality by value.
 */
package com.landedor.entity

data class NameValue(
        val name: String,
        val value: String
)
