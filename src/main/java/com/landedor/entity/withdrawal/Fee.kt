/*
 * Data holder carrying a single message string for a fee.
 */
package com.landedor.entity.withdrawal

data class Fee(
    val message: String
)
