/*
 * Default configure step; leaves the fresh AdapterConfig exactly as built.
 */
package recycler

import ui.binding.AdapterConfig

object NoOpConfig : (AdapterConfig) -> Unit {
    override fun invoke(config: AdapterConfig) {
        // no-op
    }
}
