// Stand-in for the identity-verification SDK's service locator under the name its data use cases
// import (the SDK is a third-party verification service that no package registry serves): the same
// locator as ui.ErrorRepository.
package app.error

typealias ErrorRepository = ui.ErrorRepository
