/*
 * Declares an empty singleton object with no members.
 */
package holder

object Holder
