/*
 * Swipe callback sending OnSwipeCryptoAccount with the position to store.
 */
package app.accounts2

internal fun CryptoAccountClickHandler(accountsBlockFeature: AccountsBlockFragment): (Int) -> Unit {
    return { accountsBlockFeature.store.accept(AccountsBlockFeature.Action.OnSwipeCryptoAccount(it)) }
}
