/*
 * Casts any value to a nullable CharSequence; other non-null types throw ClassCastException.
 */
package app.preview

val toCharSequence = { p1: Any? -> p1 as CharSequence? }
