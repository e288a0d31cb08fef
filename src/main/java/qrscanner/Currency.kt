/*
 * Models a scanned currency as unknown, absent, or a named cryptocurrency.
 */
package qrscanner

sealed class Currency {
    object Unknown : Currency()
    object Nothing : Currency()
    data class Cryptocurrency(
        val name: String
    ) : Currency()
}
