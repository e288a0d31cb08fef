/*
 * Pairs one text string with an integer titleRes, both required.
 */
package com.landedor.entity

data class LoanTextItemPresentation(
    val text: String,
    val titleRes: Int
)
