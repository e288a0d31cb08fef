/*
 * Type predicate: true only for JetPresentation instances, false otherwise or for null.
 */
package app.ui.adapters

import com.landedor.entity.services.jets.JetPresentation

val JetPresentationCheck = { i: Any? -> i is JetPresentation }
