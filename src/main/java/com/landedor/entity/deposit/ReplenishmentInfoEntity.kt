/*
 * Carries deposit replenishment details; every field is nullable, so readers must handle absence.
 */
package com.landedor.entity.deposit

import com.landedor.entity.Requisite

data class ReplenishmentInfoEntity(
    val address: String?,
    val nonce: String?,
    val protocol: String?,
    val requisites: List<Requisite>?
)
