/*
 * Matches list models that are AccountPresentation instances; null and every other type give
 * false.
 */
package app.ui.adapters

import com.landedor.entity.account.AccountPresentation

class AccountPresentationPredicate : (Any?) -> Boolean {
    override fun invoke(model: Any?): Boolean = model is AccountPresentation
}
