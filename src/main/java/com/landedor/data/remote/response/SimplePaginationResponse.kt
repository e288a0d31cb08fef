/*
 * Paged history list with count, page position, from/to bounds and time zone, all nullable.
 */
package com.landedor.data.remote.response

data class SimplePaginationResponse<T>(
        val count: Int?,
        val page: Int?,
        val pages: Int?,
        val from: String?,
        val to: String?,
        val tz: String?,
        val history: List<T?>?
)
