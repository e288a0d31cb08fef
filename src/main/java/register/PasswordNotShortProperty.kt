/*
 * Delegates every KProperty1 member to RegisterFeature.State::isPasswordNotShort, so a watcher can
 * select that field.
 */
package register

import kotlin.reflect.KProperty1

object PasswordNotShortProperty :
    KProperty1<RegisterFeature.State, Boolean> by RegisterFeature.State::isPasswordNotShort
