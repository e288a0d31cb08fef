package screens

import app.nav.Destination
import screens2.PurchaseCryptoWithCardScreenFactory

/**
 * Screens of the crypto purchase flow host.
 */
object PurchaseCryptoScreens {
    /** The flow starts on the purchase form. */
    val start: Destination get() = PurchaseCryptoWithCardScreenFactory
}
