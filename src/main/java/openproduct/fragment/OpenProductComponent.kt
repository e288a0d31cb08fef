/*
 * Exposes the session store, presenter and feature resolver that OpenProductFragment passes into
 * OpenProductInjectorImpl.
 */
package openproduct.fragment

import feature.model.FeatureResolver
import di.Component
import presenter.OpenProductPresenter
import app.storage.SessionStore

interface OpenProductComponent : Component {
    val cardInfo: SessionStore
    val presenter: OpenProductPresenter
    val featureToggles: FeatureResolver
}
