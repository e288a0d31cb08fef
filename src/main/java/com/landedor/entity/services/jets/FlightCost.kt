package com.landedor.entity.services.jets

import vf.b_2

/**
 * Holds one non-null Double; unlike Jet, this type is not Parcelable.
 */
data class FlightCost(@b_2("total_cost") val totalCost: Double)
