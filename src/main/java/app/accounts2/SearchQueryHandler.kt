/*
 * Callback passing a string to the fragment's searchStore.submitCode.
 */
package app.accounts2

internal fun SearchQueryHandler(accountsBlockFeature: AccountsBlockFragment): (String) -> Unit {
    return { accountsBlockFeature.searchStore.submitCode(it) }
}
