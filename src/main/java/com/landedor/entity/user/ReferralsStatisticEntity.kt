/*
 * Aggregates a total count, a fractional diff, accrual entries and a per-day list of referral
 * counts.
 */
package com.landedor.entity.user

data class ReferralsStatisticEntity(val count: Int,
                                    val diff: Double,
                                    val accrualsInfo: List<AccrualsInfoEntity>,
                                    val referrals: List<ReferralsCountPerDayStatisticEntity>)
