/*
 * Records a count paired with a date stored in milliseconds.
 */
package com.landedor.entity.user

data class ReferralsCountPerDayStatisticEntity(val count: Int, val dateInMillis: Long)
