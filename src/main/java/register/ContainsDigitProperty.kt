/*
 * Delegates every KProperty1 member to RegisterFeature.State::isPasswordContainsDigit, so a
 * watcher can select that field.
 */
package register

import kotlin.reflect.KProperty1

object ContainsDigitProperty :
    KProperty1<RegisterFeature.State, Boolean> by RegisterFeature.State::isPasswordContainsDigit
