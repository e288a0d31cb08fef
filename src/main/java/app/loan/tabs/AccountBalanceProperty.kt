/*
 * Reflective reference to State's nullable account balance, for generic reads.
 */
package app.loan.tabs

import kotlin.reflect.KProperty1

internal val AccountBalanceProperty: KProperty1<State, Double?> = State::accountBalance
