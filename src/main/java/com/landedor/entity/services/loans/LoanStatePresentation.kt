/*
 * Models a loan's display state as one of two parcelable variants, so a when over it can cover
 * both.
 */
package com.landedor.entity.services.loans

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed interface LoanStatePresentation {

    /**
     * Active pairs formatted LTV text with a progress value and a color resource.
     */
    @Parcelize
    data class Active(
        val prettyActualLtv: String,
        val progress: Int,
        val ltvColorRes: Int
    ) : LoanStatePresentation, Parcelable

    @Parcelize
    data class Archive(
        val colorRes: Int,
        val stateName: String
    ) : LoanStatePresentation, Parcelable
}
