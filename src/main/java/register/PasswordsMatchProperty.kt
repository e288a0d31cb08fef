/*
 * Delegates every KProperty1 member to RegisterFeature.State::isPasswordsMatch, so a watcher can
 * select that field.
 */
package register

import kotlin.reflect.KProperty1

object PasswordsMatchProperty :
    KProperty1<RegisterFeature.State, Boolean> by RegisterFeature.State::isPasswordsMatch
