/*
 * Supplies fixed per-service lists of empty-state entries as sealed singletons, so a caller picks
 * Loans or Deposits and reads values to get the titles, texts, icons and shared tint to show.
 */
package com.landedor.entity

import landedor.com.R

/**
 * The base values defaults to an empty list, and each object overrides it, so reading values
 * through the base type returns that object's own list.
 */
sealed class ServiceEmptyStateList(
    open val values: List<ServiceEmptyStateItem> = listOf()
) {

    object Loans : ServiceEmptyStateList() {
        /**
         * Declared before values because property initializers run in declaration order; placed
         * below it, every item would be built with 0 instead of this color.
         */
        private val colorId: Int = R.color.green

        override val values: List<ServiceEmptyStateItem> = listOf(
            ServiceEmptyStateItem(
                R.string.scheduled_repayment,
                R.string.scheduled_repayment_description,
                colorId,
                R.drawable.ic_calendar_checkmark
            ),
            ServiceEmptyStateItem(
                R.string.loan_percent_calculation_every_h,
                R.string.loan_percent_calculation_every_h_description,
                colorId,
                R.drawable.ic_clock_checkmark
            ),
            ServiceEmptyStateItem(
                R.string.transactions_without_commission,
                R.string.transactions_without_commission_description,
                colorId,
                R.drawable.ic_flash
            )
        )
    }

    object Deposits : ServiceEmptyStateList() {
        private val colorId: Int = R.color.colorSecondaryVariant

        override val values: List<ServiceEmptyStateItem> = listOf(
            ServiceEmptyStateItem(
                R.string.deposits_empty_state_earn_without_hassle_title,
                R.string.deposits_empty_state_earn_without_hassle_text,
                colorId,
                R.drawable.ic_percent
            ),
            ServiceEmptyStateItem(
                R.string.deposits_empty_state_get_paid_early_title,
                R.string.deposits_empty_state_get_paid_early_text,
                colorId,
                R.drawable.ic_calendar_checkmark
            )
        )
    }
}
