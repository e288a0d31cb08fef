package com.landedor.replenishment

import android.os.Parcelable
import com.landedor.entity.Requisite
import kotlinx.parcelize.Parcelize

/**
 * The top-up details of one account that the flow hands to its info sheet ("arg_deposit_info").
 */
@Parcelize
data class ReplenishmentInfoPresentation(
    val requisites: List<Requisite>? = null,
    val nonce: String? = null,
    val comment: String? = null,
) : Parcelable
