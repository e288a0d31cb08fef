/*
 * Immutable pair of max and min strings, with equality by value.
 */
package com.landedor.entity

data class MaxMinString(
        val max: String,
        val min: String
)
