/*
 * Carries one boolean each for loan, deposit and purchase.
 */
package com.landedor.entity

data class ServicesFeatureToggleNetwork(
    val loan: Boolean,
    val deposit: Boolean,
    val purchase: Boolean
)
