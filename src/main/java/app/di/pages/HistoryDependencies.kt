/*
 * Lists what a history component must supply: the CyneRaApi repository, a purchase order contract,
 * a resource provider and an error handler.
 */
package app.di.pages

import app.api.CyneRaApi
import app.dialog.ErrorHandler
import app.purchase.order.PurchaseOrderContract
import app.storage.ResourceProvider
import di.Component

interface HistoryDependencies : Component {
    val historyRepository: CyneRaApi
    val viewModel: PurchaseOrderContract
    val navigator: ResourceProvider
    val router: ErrorHandler
}
