// Stand-in for the identity-verification SDK's configuration holder (the SDK is a third-party
// verification service that no package registry serves): the running session's configuration.
package app.domain

import ui.ErrorRepository

class ConfigRepository(private val errRepo: ErrorRepository) {
    val session get() = errRepo.config
}
