/*
 * Holds replenishment details parsed by Gson; every field is nullable, so callers must null-check
 * each one.
 */
package com.landedor.data.remote.response.replenishment

import com.landedor.entity.Requisite

data class ReplenishmentInfoNetwork(
    val address: String?,
    val nonce: String?,
    val protocol: String?,
    val requisites: List<Requisite>?
)
