/*
 * Builds a layout manager with the config's context and stores it in config.layoutManager, which
 * setup later installs; a second call replaces the first.
 */
package recycler

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.binding.AdapterConfig

object LayoutManagers {

    fun setGridLayout(config: AdapterConfig, spanCount: Int) {
        val layoutManager = GridLayoutManager(config.context, spanCount).also(GridLayoutOptions)
        config.layoutManager = layoutManager
    }

    fun setLinearLayout(config: AdapterConfig, options: (LinearLayoutManager) -> Unit) {
        // Always vertical and not reversed, though options may still change these before the
        // manager is stored.
        val layoutManager = LinearLayoutManager(config.context, RecyclerView.VERTICAL, false).also(options)
        config.layoutManager = layoutManager
    }

}

fun AdapterConfig.setGridLayout(spanCount: Int) = LayoutManagers.setGridLayout(this, spanCount)

/**
 * The empty default keeps those settings.
 */
fun AdapterConfig.setLinearLayout(options: LinearLayoutManager.() -> Unit = {}) = LayoutManagers.setLinearLayout(this, options)
