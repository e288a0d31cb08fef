package nestedscroll

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * Delegates nested scroll events to [firstConnection] and [secondConnection] and returns the
 * sum of what both consumed. In the pre callbacks [firstConnection] runs first and
 * [secondConnection] gets what is left. In [onPostScroll] and [onPostFling] [secondConnection]
 * runs first, and its consumed amount is passed on to [firstConnection].
 */
class DelegatingNestedScrollConnection(
    private var firstConnection: NestedScrollConnection,
    private var secondConnection: NestedScrollConnection
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val consumedByFirst = firstConnection.onPreScroll(available, source)
        // Second sees only the remainder. With 10 px available and 4 consumed by the first, it is
        // offered 6.
        val consumedBySecond = secondConnection.onPreScroll(available - consumedByFirst, source)
        return consumedByFirst + consumedBySecond
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        // Post phase runs in reverse order, so the second connection gets the first chance at
        // leftover scroll.
        val consumedBySecond = secondConnection.onPostScroll(consumed, available, source)
        val totalConsumed = consumed + consumedBySecond
        // First is told the second's share is already consumed and no longer available.
        val consumedByFirst = firstConnection.onPostScroll(
            totalConsumed,
            available - consumedBySecond,
            source
        )
        // The incoming consumed amount is not included; only what the two delegates took is
        // returned.
        return consumedBySecond + consumedByFirst
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val consumedByFirst = firstConnection.onPreFling(available)
        // Same split as scrolling: 1000 px/s available and 400 taken by the first leaves 600 for
        // the second.
        val consumedBySecond = secondConnection.onPreFling(available - consumedByFirst)
        return consumedByFirst + consumedBySecond
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val consumedBySecond = secondConnection.onPostFling(consumed, available)
        val totalConsumed = consumed + consumedBySecond
        val consumedByFirst = firstConnection.onPostFling(totalConsumed, available - consumedBySecond)

        return consumedBySecond + consumedByFirst
    }
}
