/*
 * Groups a referral key, its ReferralInfo counts and an optional ref.
 */
package com.landedor.entity.user

data class ReferralSettings(val key: String, val info: ReferralInfo, val ref: String?)
