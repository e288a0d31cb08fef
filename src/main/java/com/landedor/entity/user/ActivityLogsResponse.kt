/*
 * Bundles a list of activity log records with a tz string.
 */
package com.landedor.entity.user

data class ActivityLogsResponse(
    val tz: String,
    val history: List<ActivityLog>
)
