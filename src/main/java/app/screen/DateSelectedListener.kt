/*
 * Sends the picked date, in milliseconds, to the fragment's store as SetFlightDate.
 */
package app.screen

internal class DateSelectedListener(
    private val fragment: TelbeRelFragment,
) : (Long) -> Unit {
    override fun invoke(dateInMillis: Long) {
        fragment.store.accept(
            TelbeRelFeature.Action.SetFlightDate(dateInMillis)
        )
    }
}
