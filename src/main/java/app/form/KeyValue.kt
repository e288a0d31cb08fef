/*
 * Plain string pair, with neither part allowed to be null.
 */
package app.form

data class KeyValue(val key:String, val value: String)
