/*
 * Holds two IdName lists, classes and producers, and is not Parcelable.
 */
package com.landedor.entity.services.jets

data class JetFilters(
        val classes: List<IdName>,
        val producers: List<IdName>
)
