package verify

import dependencies.VerifyDependencies

/**
 * The verification screen's scope: one VerifyFeature for the requested level over the host's user
 * API and error handler; the host's router, session and account presenter go to the fragment.
 */
class ComponentScope(
    private val dependencies: VerifyDependencies,
    private val level: Int,
) : VerifyComponent {

    private val feature by lazy {
        VerifyFeature(level, dependencies.userApi, dependencies.errorHandler)
    }

    override fun inject(fragment: VerifyFragment) {
        fragment.dialog = dependencies.apiClient
        fragment.feature = feature
        fragment.userRepository = dependencies.session
        fragment.controller = dependencies.accountPresenter
    }
}
