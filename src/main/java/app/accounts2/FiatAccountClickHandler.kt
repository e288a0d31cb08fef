/*
 * Swipe callback sending OnSwipeFiatAccount with the position to store.
 */
package app.accounts2

internal fun FiatAccountClickHandler(accountsBlockFeature: AccountsBlockFragment): (Int) -> Unit {
    return { accountsBlockFeature.store.accept(AccountsBlockFeature.Action.OnSwipeFiatAccount(it)) }
}
