/*
 * Holds a message's header and text, either of which may be null.
 */
package com.landedor.entity.user

data class Message(val header: String?, val text: String?)
