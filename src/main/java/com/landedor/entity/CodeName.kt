/*
 * Pairs a code string with a name string, both required.
 */
package com.landedor.entity

data class CodeName(
    val code: String,
    val name: String
)
