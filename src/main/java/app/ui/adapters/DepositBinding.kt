/*
 * Extension that copies a deposit's preformatted values into a bonus card: the currency icon, the
 * integer and decimal parts of the actual amount, the deadline and the bonus text.
 */
package app.ui.adapters

import com.landedor.entity.services.deposits.DepositPresentation
import app.databinding.BonusCardBinding
import app.svg.loadCurrencyIcon

internal fun BonusCardBinding.bind(presentation: DepositPresentation) {
    depositCurrencyIcon.loadCurrencyIcon(presentation.currency)
    intText.text = presentation.prettyActualInt
    decimalText.text = presentation.prettyActualDecimal
    depositDeadlineText.text = presentation.prettyDeadline
    bonusValueText.text = presentation.prettyBonus
}
