/*
 * Maps each log outcome to the drawable, color and string resources used to show it.
 */
package com.landedor.entity.user

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import landedor.com.R
import com.google.gson.annotations.SerializedName as b_2

enum class LogStatus(@DrawableRes val statusDrawableRes: Int,
                     @ColorRes val statusColorRes: Int,
                     @StringRes val textRes: Int) {
    /**
     * Gson reads the JSON string "0" as FAILURE and "1" as SUCCESS.
     */
    @b_2("0")
    FAILURE(R.drawable.failure_log_indicator, R.color.colorError, R.string.error),
    @b_2("1")
    SUCCESS(R.drawable.success_log_indicator, R.color.green, R.string.success)
}
