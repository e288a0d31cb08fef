/*
 * Property reference to the state's selectedAccount, which StateBindingConfigurer watches for the
 * header.
 */
package account.statement

val SelectedAccountAccessor = AccountStatementFeature.State::selectedAccount
