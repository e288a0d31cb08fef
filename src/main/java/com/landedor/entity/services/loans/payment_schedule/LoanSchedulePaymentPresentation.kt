/*
 * Parcelable payment row for display: deadline as text, plus paid, payable and pay-visible flags,
 * the last defaulting true.
 */
package com.landedor.entity.services.loans.payment_schedule

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class LoanSchedulePaymentPresentation(
        val id: Int,
        val amount: String,
        val deadline: String,
        val isPayed: Boolean,
        val isAvailableToPay: Boolean,
        val isPayVisible: Boolean = true
) : Parcelable
