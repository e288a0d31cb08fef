package presenter

/**
 * What the open-product screen's buttons do (OpenProductRouter implements it; TabsComponent
 * hands it to the screen).
 */
interface OpenProductPresenter {

    /** The screen's back (its toolbar arrow and hideKeyboard, this code base's back hook). */
    fun onHideKeyboard()

    fun onNewAccountClick()

    fun onCardClicked()

    fun onLandedorVoucherClick()

    fun onOpenSavingAccountClick()

    fun onTakeALoanClick()
}
