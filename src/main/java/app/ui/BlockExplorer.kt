/*
 * Looks up a transaction explorer base URL by coin code and appends a transaction id to it.
 */
package app.ui

import java.util.Locale

object BlockExplorer {
    val EXPLORER_URLS = mapOf(
        "ETH" to "https://blockchair.com/ethereum/transaction/",
        "ERC20" to "https://blockchair.com/ethereum/transaction/",
        "USDT" to "https://blockchair.com/ethereum/transaction/",
        "BTC" to "https://blockchair.com/bitcoin/transaction/",
        "LTC" to "https://blockchair.com/litecoin/transaction/",
        "BCH" to "https://blockchair.com/bitcoin-cash/transaction/",
        "DASH" to "https://blockchair.com/dash/transaction/"
    )

    /**
     * Matching ignores case through English uppercasing; a null coin, an unknown code or a null
     * extra returns null, e.g. ("ltc","ab") gives the litecoin URL ending in "ab".
     */
    fun explorerUrl(coin: String?, extra: String?): String? =
        coin?.uppercase(Locale.ENGLISH)?.let(EXPLORER_URLS::get)?.let { url ->
            extra?.let { url + it }
        }
}
