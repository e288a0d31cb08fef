/*
 * Carries a deposit already formatted for display, including Spanned text for its info and
 * deadline, and overrides equality and hashing so that those Spanned fields count only by their
 * text.
 */
package com.landedor.entity.services.deposits

import android.text.Spanned

data class DepositPresentation(
    val id : Int,
    val amount : String,
    val prettyActualInt : String,
    val prettyActualDecimal: String,
    val prettyInfo : Spanned,
    val currency : String,
    val bonus : String,
    val prettyBonus : String,
    val result : String,
    val deadline : Long,
    val prettyDeadline : Spanned,
    val state : DepositStatus,
) {
    // Spanned fields are compared by their text only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match is required, so any other type or null yields false.
        if (javaClass != other?.javaClass) return false

        other as DepositPresentation

        if (id != other.id) return false
        if (amount != other.amount) return false
        if (prettyActualInt != other.prettyActualInt) return false
        if (prettyActualDecimal != other.prettyActualDecimal) return false
        if (prettyInfo.toString() != other.prettyInfo.toString()) return false
        if (currency != other.currency) return false
        if (bonus != other.bonus) return false
        if (prettyBonus != other.prettyBonus) return false
        if (result != other.result) return false
        if (deadline != other.deadline) return false
        if (prettyDeadline.toString() != other.prettyDeadline.toString()) return false
        if (state != other.state) return false
        return true
    }

    /**
     * Matches equals: Spanned fields are hashed through toString, so two objects that are equal by
     * text also get the same hash.
     */
    override fun hashCode(): Int {
        // Only id is multiplied by 31 and every other field hash is simply added, wrapping on Int
        // overflow; for example, id 2 starts the sum at 62.
        var result1 = 31 * id
        result1 += amount.hashCode()
        result1 += prettyActualInt.hashCode()
        result1 += prettyActualDecimal.hashCode()
        result1 += prettyInfo.toString().hashCode()
        result1 += currency.hashCode()
        result1 += bonus.hashCode()
        result1 += prettyBonus.hashCode()
        result1 += result.hashCode()
        result1 += deadline.hashCode()
        result1 += prettyDeadline.toString().hashCode()
        result1 += state.hashCode()
        return result1
    }
}
