package app.storage

import app.nav.Destination
import app.network.ApiClient

/**
 * This class is itself an ApiClient, yet close and dispatch go to the wrapped delegate.
 */
class DelegatingRequester(val delegate: ApiClient) : ApiClient() {

    fun closeDelegate() {
        delegate.close()
    }

    fun dispatchRequest(request: Destination) {
        delegate.dispatch(request)
    }
}
