/*
 * Wraps a list of deposit info presentations for the deposit settings.
 */
package app.deposit.model2

import app.deposit.model.DepositInfoPresentation

data class DepositSettingPresentation(val deposit: List<DepositInfoPresentation>)
