/*
 * Holds a list of text strings as one item.
 */
package com.landedor.entity

data class LoanTextItem(
    val text: List<String>
)
