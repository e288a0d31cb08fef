package defaults

import app.common.ui.ScopeProvider
import app.coroutines.d0_2
import app.coroutines.s0_2

class EmptyStateProvider: ScopeProvider {

    /**
     * Getter reads s0_2.b on every access; this class stores nothing itself.
     */
    override val scope: d0_2
        get() = s0_2.b

}
