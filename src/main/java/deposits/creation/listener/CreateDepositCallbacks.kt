package deposits.creation.listener

import app.deposit.model3.DepositDetailPresentation

/**
 * Show and hide callbacks receive the deposit presentation they concern.
 */
interface CreateDepositCallbacks {

    fun onStart()

    fun onShow(presentation: DepositDetailPresentation)

    fun onStop()

    fun onHide(presentation: DepositDetailPresentation)

    fun onClose()

    // the early withdrawal's end: its page closes on the deposit, reloaded
    fun stopPage()

}
