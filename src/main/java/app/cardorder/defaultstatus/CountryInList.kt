/*
 * Checks whether the stored country equals any entry's value. The argument is not read, so
 * validate passes the same text to both.
 */
package app.cardorder.defaultstatus

import com.landedor.entity.NameValue

internal class CountryInList(private val countries: List<NameValue>, private val country: String) :
    (String) -> Boolean {
    override fun invoke(value: String): Boolean = countries.any {
        val res = it.value == country
        res
    }
}
