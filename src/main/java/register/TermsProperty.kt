/*
 * Delegates to RegisterFeature.State::terms, so a watcher can select the list of Stateful Term
 * items.
 */
package register

import com.landedor.entity.Stateful
import com.landedor.entity.Term
import kotlin.reflect.KProperty1

object TermsProperty : KProperty1<RegisterFeature.State, List<Stateful<Term>>> by RegisterFeature.State::terms
