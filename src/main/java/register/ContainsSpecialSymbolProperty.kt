/*
 * Delegates every KProperty1 member to RegisterFeature.State::isPasswordContainsSpecialSymbol, so
 * a watcher can select that field.
 */
package register

import kotlin.reflect.KProperty1

object ContainsSpecialSymbolProperty :
    KProperty1<RegisterFeature.State, Boolean> by RegisterFeature.State::isPasswordContainsSpecialSymbol
