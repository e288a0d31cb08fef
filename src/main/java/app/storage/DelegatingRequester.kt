/*
 * Forwards exit and navigation calls to the wrapped delegate router instead of to the router this
 * class extends.
 */
package app.storage

import app.nav.Destination
import com.github.terrakok.cicerone.Router as ApiClient

class DelegatingRequester(val delegate: ApiClient) : ApiClient() {

    fun closeDelegate() {
        delegate.exit()
    }

    fun dispatchRequest(request: Destination) {
        delegate.navigateTo(request)
    }
}
