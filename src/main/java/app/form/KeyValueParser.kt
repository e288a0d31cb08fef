/*
 * Splits text on the separator and keeps exactly two parts.
 */
package app.form

fun parsePair(text:String, separator:String):KeyValue?{
    val parts = text.split(separator)
    // "a=b" gives (a, b) and "a=" gives (a, ""), but "a=b=c" gives null.
    return if(parts.size==2) KeyValue(parts[0],parts[1]) else null
}
