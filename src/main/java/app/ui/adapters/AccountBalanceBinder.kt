/*
 * Fills one account balance row from an AccountPresentation. It registers a click handler through
 * the helper and shows the blocked marker. It writes either the hidden or the visible amount and
 * currency text, and colours both with one resolved colour. When the account is blocked, it greys
 * out the currency icon.
 */
package app.ui.adapters

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import androidx.core.view.isVisible
import app.databinding.AccountBalanceHolder
import app.svg.loadCurrencyIcon
import com.landedor.entity.account.AccountPresentation
import ui.binding.ViewBindingHelper

/**
 * colorResolver resolves colour resources and is also where the row's click listener is
 * registered.
 */
class AccountBalanceBinder(
    private val colorResolver: ViewBindingHelper<AccountPresentation, AccountBalanceHolder>,
    private val onCurrencyClick: (id: String) -> Unit,
) : Function2<AccountBalanceHolder, AccountPresentation, Unit> {
    override fun invoke(
        binding: AccountBalanceHolder,
        presentation: AccountPresentation,
    ) {
        val currency = presentation.currency

        with(presentation) {
            // The listener holds this presentation, and on click it passes the presentation's
            // accountId to onCurrencyClick.
            colorResolver.setClickListener(
                AccountClickListener(
                    onAccountClick = onCurrencyClick,
                    itemPresentation = this,
                ),
            )

            val isBlocked = isBlocked

            with(binding.blockedIcon) {
                isVisible = isBlocked
            }
            with(binding.currencyDecimalText) {
                text = currencyWithDecimal
            }
            with(binding.countText) {
                // isValueHidden switches the count and the currency text to their hidden variants
                // together, so a masked amount never appears next to a visible currency.
                text = if (isValueHidden) hiddenCount else count
            }
            with(binding.currencyDecimalText) {
                text =
                    if (isValueHidden) {
                        hiddenCurrencyWithDecimal
                    } else {
                        currencyWithDecimal
                    }
            }

            // One colour is resolved from countTextColor and applied to both amount views, so they
            // always match.
            val textColor = colorResolver.getColor(countTextColor)

            with(binding.countText) {
                setTextColor(textColor)
            }
            with(binding.currencyDecimalText) {
                setTextColor(textColor)
            }
            with(binding.infoText) {
                text = info
            }

            // Only the blocked flag makes the icon inactive. That fades the loaded icon, and a
            // saturation of 0 renders it in grey. Setting null clears the filter, so an active row
            // does not keep a grey icon set earlier.
            val isInactive = isBlocked

            binding.currencyIcon.loadCurrencyIcon(currency, fadeEnabled = isInactive)

            with(binding.currencyIcon) {
                colorFilter =
                    if (isInactive) {
                        ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
                    } else {
                        null
                    }
            }
        }
    }
}
