/*
 * Declares callbacks for messages, screen navigation, going back, submitting and closing.
 */
package events

import androidx.fragment.app.FragmentManager as b0_2

interface CreateLoanEvents {
    fun showMessage(message: String)
    fun showScreen(screen: b0_2)
    fun goBack()
    fun submit()
    fun close()
}
