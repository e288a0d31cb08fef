/*
 * Names the merchant of a card transaction, with its city and country.
 */
package com.landedor.entity.card

data class Merchant(val name: String, val city: String, val country: String)
