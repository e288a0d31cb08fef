package account.page

/**
 * Builds one page's presenter from the host's account service; the presenter lives as long as the
 * page's scope.
 */
class AccountPageComponentFactory(
    private val dependencies: AccountPageDependencies,
    private val accountId: String,
) : AccountPageComponent {

    private val presenter by lazy { AccountPagePresenter(accountId, dependencies.getAccount()) }

    override fun inject(fragment: AccountPageFragment) {
        fragment.presenter = presenter
    }
}
