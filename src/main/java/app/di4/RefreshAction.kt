/*
 * Refresh callback for the jets fragment that only hides the keyboard.
 */
package app.di4

class RefreshAction(private val fragment: JetsFragment) : () -> Unit {
    override fun invoke() {
        fragment.hideKeyboard()
    }
}
