/*
 * Pairs two strings, k and v; neither may be null.
 */
package com.landedor.entity

data class KeyValue(
    val k: String,
    val v: String
)
