/*
 * A plain data class that holds a single integer id.
 */
package com.landedor.entity.services.loans

data class LoanCreationNetwork(
    val id: Int
)
