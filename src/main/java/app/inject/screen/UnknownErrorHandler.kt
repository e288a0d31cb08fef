/*
 * Handles a thrown error by showing the owner's generic error snackbar, then closing its sheet.
 */
package app.inject.screen

import landedor.com.R

internal class UnknownErrorHandler(val owner: ChangeBiometricFragment) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        it.localizedMessage
        owner.showSnackbar(owner.getString(R.string.unknown_error))
        owner.dismissDialog()
    }
}
