/*
 * Component contract that exposes getRouter, whose declared return type is ResourceProvider.
 */
package app.jets.contract

import app.storage.ResourceProvider
import di.Component

interface JetsRouterDeps : Component {
    fun getRouter(): ResourceProvider
}
