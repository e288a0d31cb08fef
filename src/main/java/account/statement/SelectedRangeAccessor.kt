/*
 * Property reference to the state's selectedRange, which StateBindingConfigurer watches for the
 * label.
 */
package account.statement

val SelectedRangeAccessor = AccountStatementFeature.State::selectedRange
