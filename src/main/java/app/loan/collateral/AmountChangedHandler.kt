/*
 * On every amount edit, puts the balance text back from the error colour to light gray and
 * dispatches the text as AmountChanged, with null sent as an empty string.
 */
package app.loan.collateral

import android.text.Editable

class AmountChangedHandler(private val fragment: AddCollateralAmountFragment) : Function1<Editable?, Unit> {
    override fun invoke(editable: Editable?) {
        fragment.binding.tvAvailableOnAccount.setTextColor(fragment.lightGrayColor)
        val postFieldText = editable?.toString() ?: ""
        fragment.store.dispatch(AddCollateralAmountContract.Action.AmountChanged(postFieldText))
    }
}
