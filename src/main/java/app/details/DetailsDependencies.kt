/*
 * Declares the five objects a details component graph takes from outside, each exposed as a
 * read-only property typed by its collaborator.
 */
package app.details

import app.api.LoanApi
import app.storage.ResourceProvider
import app.storage.SystemChanges
import app.wallet2.WalletActions
import di.Component
import feature.model.FeatureResolver

interface DetailsDependencies: Component {
  val dispatcher: ResourceProvider
  val flowProvider: SystemChanges
  val analytics: LoanApi
  val resources: FeatureResolver
  val navigator: WalletActions
}
