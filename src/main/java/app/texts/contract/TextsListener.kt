/*
 * Component2 with one callback that is handed a PasswordChangeFragment.
 */
package app.texts.contract

import app.focus.PasswordChangeFragment
import di.Component2

interface TextsListener : Component2 {
    fun onTextsChanged(smsCodeFragment: PasswordChangeFragment)
}
