/*
 * Immutable deposit record exposed as plain Java fields; amounts and rate are strings, deadline
 * and next are Long values, and status comes from the deposits service package.
 */
package models

import com.landedor.entity.services.deposits.DepositStatus

data class DepositModel(
    @JvmField val id: Int,
    @JvmField val amount: String,
    @JvmField val currency: String,
    @JvmField val rate: String,
    @JvmField val type: String,
    @JvmField val accrued: String,
    @JvmField val actual: String,
    @JvmField val period: Int,
    @JvmField val result: String,
    @JvmField val deadline: Long,
    @JvmField val next: Long,
    @JvmField val status: DepositStatus,
    @JvmField val sortKey: Int
)
