package app.cardorder.defaultstatus

/**
 * The holder form's scope: it hands the fragment the order state of the card order flow.
 */
internal class DefaultStatusScope(
    private val dependencies: OrderStatusDependencies,
) : DefaultStatusComponent {

    override fun inject(defaultStatusFragment: DefaultStatusFragment) {
        defaultStatusFragment.viewModel = dependencies.component
    }
}
