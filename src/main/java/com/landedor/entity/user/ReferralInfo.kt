/*
 * Holds two integer counts for referrals, named invited and users.
 */
package com.landedor.entity.user

data class ReferralInfo(val invited: Int, val users: Int)
