/*
 * Delegates every KProperty1 member to RegisterFeature.State::isPasswordContainsLetter, so a
 * watcher can select that field.
 */
package register

import kotlin.reflect.KProperty1

object ContainsLetterProperty :
    KProperty1<RegisterFeature.State, Boolean> by RegisterFeature.State::isPasswordContainsLetter
