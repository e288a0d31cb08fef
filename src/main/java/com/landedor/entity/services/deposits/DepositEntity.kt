/*
 * Holds one deposit's stored values, mostly as strings, with a non-null DepositStatus and two Long
 * timestamps.
 */
package com.landedor.entity.services.deposits

data class DepositEntity(
    val id  : Int,

    val amount    : String,
    val currency  : String,
    val rate      : String,
    val type      : String,
    val accrued   : String,
    val actual    : String,
    val period    : Int,
    val result    : String,
    val deadline  : Long,
    val next      : Long,
    val status    : DepositStatus
)
