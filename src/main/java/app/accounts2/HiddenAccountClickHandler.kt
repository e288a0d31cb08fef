/*
 * Swipe callback sending OnSwipeHiddenAccount with the position to store.
 */
package app.accounts2

internal fun HiddenAccountClickHandler(accountsBlockFeature: AccountsBlockFragment): (Int) -> Unit {
    return { accountsBlockFeature.store.accept(AccountsBlockFeature.Action.OnSwipeHiddenAccount(it)) }
}
