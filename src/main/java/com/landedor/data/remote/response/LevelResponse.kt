/*
 * Reply body that carries a single integer level value.
 */
package com.landedor.data.remote.response

data class LevelResponse(
    val level: Int
)
