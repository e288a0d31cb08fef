/*
 * Groups the string, color and drawable resource IDs that describe one empty-state entry.
 */
package com.landedor.entity

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ServiceEmptyStateItem(
    @StringRes val titleId: Int,
    @StringRes val textId: Int,
    @ColorRes val colorId: Int,
    @DrawableRes val drawableId: Int
)
