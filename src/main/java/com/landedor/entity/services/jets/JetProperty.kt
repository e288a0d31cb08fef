/*
 * Describes one titled jet property with an Int icon and a nullable value.
 */
package com.landedor.entity.services.jets

data class JetProperty(
    val isAdditionalInfo: Boolean = false,
    val icon: Int,
    val title: String,
    val value: String?,
)
