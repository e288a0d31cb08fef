/*
 * Calls the fragment's hideKeyboard, which in TelbeRelFragment runs router.onClearFilters.
 */
package app.screen

internal class BackClickListener(
    private val fragment: TelbeRelFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.hideKeyboard()
    }
}
