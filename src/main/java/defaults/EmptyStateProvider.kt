package defaults

import app.common.ui.ScopeProvider
import kotlinx.coroutines.CoroutineScope as d0_2
import kotlinx.coroutines.GlobalScope

class EmptyStateProvider: ScopeProvider {

    /**
     * Getter reads GlobalScope on every access; this class stores nothing itself.
     */
    override val scope: d0_2
        get() = GlobalScope

}
