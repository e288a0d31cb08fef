package questionnaire.ui

import android.widget.CompoundButton
import app.filter.RepayLoanFragment
import app.filter.RepayLoanViewModel.RepayLoanAction

/**
 * Shared switch listener: kind selects what a change does on the screen it was made for. Kind 1 is
 * the repay screen's full-repayment switch, which asks for (or drops) the full repayment amount.
 */
class SwitchChangeListener(val fragment: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            1 -> (fragment as RepayLoanFragment).store.dispatch(RepayLoanAction.AutoRepayToggled(isChecked))
        }
    }
}
