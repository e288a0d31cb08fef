/*
 * Creates a fresh AdapterConfig from the view's context and lets configure fill it. It then
 * installs its layout manager, the adapter and each collected decoration on the view.
 */
package recycler

import androidx.recyclerview.widget.RecyclerView
import ui.binding.AdapterConfig

object RecyclerViewSetup {

    fun setupDefault(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        setup(recyclerView, adapter, NoOpConfig)
    }

    fun setup(
        recyclerView: RecyclerView,
        adapter: RecyclerView.Adapter<*>,
        configure: (AdapterConfig) -> Unit
    ) {
        val context = recyclerView.context
        val config = AdapterConfig(context)
        // Must run first: the layout manager and decorations are read from config only afterwards.
        configure.invoke(config)
        val layoutManager = config.layoutManager
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        val iterator = config.items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            recyclerView.addItemDecoration(item)
        }
    }

}

fun RecyclerView.setupDefault(adapter: RecyclerView.Adapter<*>) = RecyclerViewSetup.setupDefault(this, adapter)

/**
 * NoOpConfig fits as a receiver lambda because (AdapterConfig) -> Unit and AdapterConfig.() ->
 * Unit are interchangeable.
 */
fun RecyclerView.setup(adapter: RecyclerView.Adapter<*>, configure: AdapterConfig.() -> Unit = NoOpConfig) =
    RecyclerViewSetup.setup(this, adapter, configure)
