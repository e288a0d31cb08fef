/*
 * One activity log record; device, platform, status and country are nullable.
 */
package com.landedor.entity.user

data class ActivityLog(
    val operation: String,
    val device: String?,
    val error: String,
    val ua: String,
    val ip: String,
    val platform: Platform?,
    val status: LogStatus?,
    val timestamp: Long,
    val country: String?
)
