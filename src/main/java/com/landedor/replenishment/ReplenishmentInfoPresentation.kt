package com.landedor.replenishment

import android.os.Parcelable
import com.landedor.entity.Requisite
import kotlinx.parcelize.Parcelize

/**
 * The top-up details of one account that the flow hands to its info sheet ("arg_deposit_info").
 */
@Parcelize
data class ReplenishmentInfoPresentation(
    val accountId: String = "",
    val currency: String = "",
    val address: String? = null,
    val showWarning: Boolean = false,
    val warningMessage: String? = null,
    val requisites: List<Requisite>? = null,
    val nonce: String? = null,
    val comment: String? = null,
) : Parcelable
