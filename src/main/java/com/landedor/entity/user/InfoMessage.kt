/*
 * Wraps the list of Message items carried by an info message.
 */
package com.landedor.entity.user

data class InfoMessage(
    val messages: List<Message>
)
