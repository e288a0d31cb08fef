/*
 * Maps network deposit settings into presentation objects, one for each deposit entry. Each object
 * holds separate FLEX and FIX lists of month-to-rate conditions. mapDepositSettings walks the
 * deposits and calls getConditionsList twice for each one. That helper formats every period and
 * rate pair through the ResourceProvider and fetches a translated description from the account
 * repository. Both functions suspend, so they must run in a coroutine.
 */
package app.deposits2

import app.account.holder.AccountRepositoryHolder
import app.deposit.model.DepositInfoPresentation
import app.deposit.model.PeriodToPercent
import app.deposit.model2.DepositSettingPresentation
import app.storage.ResourceProvider
import app.ui.formatPlain
import app.ui.toDoubleOrZero
import app.ui.toIntOrZero
import com.landedor.entity.services.deposits.DepositSettingsNetwork
import com.landedor.entity.services.deposits.DepositType
import com.landedor.entity.translations.TranslationsTheme
import landedor.com.R

class DepositSettingsMapper(
    private val resources: ResourceProvider,
    private val translations: AccountRepositoryHolder
) {


    /**
     * Each map entry becomes one condition, in the map's iteration order. The id is the key's
     * hashCode, so the same period in the FIX and FLEX lists gets the same id. A non-numeric key
     * or rate falls back to zero for the plural and the percent.
     */
    private suspend fun getConditionsList(
        currency: String,
        periodPercent: Map<String, String>,
        type: DepositType
    ): List<PeriodToPercent> = periodPercent.entries.map {
        PeriodToPercent(
            id = it.key.hashCode(), currency = currency, type = type,
            months = it.key,
            percents = it.value.toDoubleOrZero(),
            beautifyInfo = resources.getFormattedString(
                R.string.deposit_month_rate_percent_condition,
                resources.getQuantityString(
                    R.plurals.deposit_month_word,
                    it.key.toIntOrZero()
                ),
                it.value.toDoubleOrZero().formatPlain()
            ),
            description = when (type) {
                // The translation key is the type prefix, "_month_" and the period key, so period
                // "12" looks up "fix_month_12" or "flex_month_12".
                DepositType.FIX -> translations.repository
                    .getTranslation("fix" + "_month_" + it.key, TranslationsTheme.DEPOSITS)
                DepositType.FLEX -> translations.repository
                    .getTranslation("flex" + "_month_" + it.key, TranslationsTheme.DEPOSITS)
            }
        )
    }

    /**
     * The min, max, currency and name values are copied as they are.
     */
    suspend fun mapDepositSettings(settings: DepositSettingsNetwork) = DepositSettingPresentation(
        settings.deposits.map {
            DepositInfoPresentation(
                minDepositAmount = it.min,
                maxDepositAmount = it.max,
                currency = it.currency,
                name = it.name,
                flexPeriodsToPercentList = getConditionsList(it.currency, it.flex.period_rate, DepositType.FLEX),
                fixPeriodsToPercentList = getConditionsList(it.currency, it.fix.period_rate, DepositType.FIX)
            )
        }
    )

}
