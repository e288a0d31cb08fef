/*
 * Deposit kinds; Gson maps the JSON values "fix" and "flex" to these constants.
 */
package com.landedor.entity.services.deposits

import com.google.gson.annotations.SerializedName as SerialKey

enum class DepositDetailType { @SerialKey("fix") FIX, @SerialKey("flex") FLEX }
