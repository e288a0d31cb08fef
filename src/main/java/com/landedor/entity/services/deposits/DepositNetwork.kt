/*
 * Holds a deposit as received from the network: unlike DepositEntity it adds name and interest,
 * and its status may be null.
 */
package com.landedor.entity.services.deposits

data class DepositNetwork(
    val id  : Int,

    val amount    : String,
    val currency  : String,
    val name      : String,
    val rate      : String,
    val type      : String,
    val interest  : String,
    val accrued   : String,
    val actual    : String,
    val period    : Int,
    val result    : String,
    val deadline  : Long,
    val next      : Long,
    val status    : DepositStatusNetwork?
)
