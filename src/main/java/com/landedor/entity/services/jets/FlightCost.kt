/*
 * Holds a flight's total cost, which Gson reads from the "total_cost" key.
 */
package com.landedor.entity.services.jets

import com.google.gson.annotations.SerializedName as b_2

data class FlightCost(@b_2("total_cost") val totalCost: Double)
