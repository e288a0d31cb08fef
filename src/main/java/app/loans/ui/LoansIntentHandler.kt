/*
 * Extends IntentHandler with a bind step that attaches it to a LoansFragment.
 */
package app.loans.ui

import app.base.IntentHandler

interface LoansIntentHandler : IntentHandler {
    fun bind(fragment: LoansFragment)
}
