/*
 * Single-method callback that reports a changed account and its position, so a Kotlin lambda can
 * implement it.
 */
package app.callbacks

import com.landedor.entity.account.AccountPresentation

fun interface AccountListener {
    fun onAccountChanged(account: AccountPresentation, position: Int)
}
