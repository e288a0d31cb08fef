/*
 * Immutable data holder for a signal's display fields, including its type and an icon resource id.
 */
package com.landedor.entity.services.signals

data class SignalPresentation(
    val id: Int,
    val type: SignalType,
    val title: String,
    val subtitle: String?,
    val isEnabled: Boolean,
    val iconResId: Int
)
