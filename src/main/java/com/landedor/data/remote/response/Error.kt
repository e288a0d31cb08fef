/*
 * Code and text carried in a reply's error field.
 */
package com.landedor.data.remote.response

data class Error(
    val code: Int,
    val text: String
)
