package currencypicker

import com.landedor.entity.account.Currency

/**
 * Currency codes as the currency picker lists them (the code is also the shown name).
 */
class CurrencyMapper {

    fun mapToCurrencies(codes: List<String>): List<Currency> = codes.map { Currency(it, it) }
}
