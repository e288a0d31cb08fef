/*
 * Holds two counts, offchain and invalid, each defaulting to zero.
 */
package com.landedor.entity

data class CheckAddressData(
    val offchain: Int = 0,
    val invalid: Int = 0
)
