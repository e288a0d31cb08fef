/*
 * Pager adapter that reuses page holders and keeps each page's view hierarchy state across saves
 * and restores. instantiateItem takes an inactive holder from the single recycler, or creates one
 * through createPageHolder. It then adds the holder's view, lets the subclass bind it, and
 * restores any saved hierarchy for that position. destroyItem removes the view and marks the
 * holder inactive so it can be reused. saveState captures the hierarchy of every active holder
 * into savedStates by position and returns them in a Bundle, which restoreState reads back.
 */
package ui.pager

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import java.util.ConcurrentModificationException

abstract class StatefulPagerAdapter<VH : StatefulPagerAdapter.PageHolder> : androidx.viewpager.widget.PagerAdapter() {

    val pageRecyclers = SparseArray<PageRecycler>()
    /**
     * Saved page states are keyed by page position. Entries are only added or replaced, so
     * positions that are no longer shown keep their last saved state.
     */
    var savedStates = SparseArray<Parcelable>()

    final override fun getCount(): Int = pageCount()

    abstract fun pageCount(): Int

    final override fun isViewFromObject(view: View, obj: Any): Boolean =
        (obj as? PageHolder)?.view == view

    // Position "none": pages are always instantiated again
    final override fun getItemPosition(o: Any): Int = -2

    final override fun destroyItem(group: ViewGroup, position: Int, obj: Any) {
        (obj as? PageHolder)?.let { holder ->
            group.removeView(holder.view)
            holder.active = false
        }
    }

    abstract fun createPageHolder(): PageHolder

    @Suppress("UNCHECKED_CAST")
    final override fun instantiateItem(group: ViewGroup, position: Int): Any {
        // Every page uses view type 0, so all holders share one PageRecycler.
        val viewType = 0

        val recycler = pageRecyclers[viewType] ?: PageRecycler(this).also {
            pageRecyclers.put(viewType, it)
        }
        val holder = recycler
            .holders
            .firstOrNull { !it.active }
            ?: recycler.pager.createPageHolder().also {
                recycler.holders.add(it)
            }
        holder.active = true
        holder.position = position

        group.addView(holder.view)
        bindPage(holder as VH, position)

        // Restoring happens after bindPage, so the saved view state overrides whatever the binding
        // set.
        val state = savedStates[position] as? Bundle
        val hierarchy = state?.takeIf { it.containsKey(SPARSE_STATE_KEY) }
            ?.getSparseParcelableArray<Parcelable>(SPARSE_STATE_KEY)
        if (hierarchy != null) {
            holder.view.restoreHierarchyState(hierarchy)
        }
        return holder
    }

    abstract fun bindPage(holder: VH, position: Int)

    final override fun restoreState(parcelable: Parcelable?, loader: ClassLoader?) {
        if (parcelable != null && parcelable is Bundle) {
            parcelable.classLoader = loader
            // A Bundle without the states array leaves an empty map, so no page is restored. A
            // null or non-Bundle state keeps the current states.
            savedStates = parcelable.getSparseParcelableArray<Parcelable>(BUNDLE_STATE_KEY)
                ?: SparseArray()
        }
        super.restoreState(parcelable, loader)
    }

    final override fun saveState(): Parcelable? {
        val activeHolders = ArrayList<PageHolder>()
        val size = pageRecyclers.size()
        for (index in 0 until size) {
            // If the number of recyclers changes while holders are being collected, the save stops
            // with a ConcurrentModificationException.
            if (size != pageRecyclers.size()) {
                throw ConcurrentModificationException()
            }
            pageRecyclers
                .valueAt(index)
                .holders
                .filterTo(activeHolders, PageHolder::active)
        }
        activeHolders
            .forEach { holder ->
                savedStates.put(holder.position, Bundle().also {
                    val hierarchy = SparseArray<Parcelable>()
                    holder.view.saveHierarchyState(hierarchy)
                    it.putSparseParcelableArray(SPARSE_STATE_KEY, hierarchy)
                })
            }
        return Bundle().also {
            it.putSparseParcelableArray(BUNDLE_STATE_KEY, savedStates)
        }
    }

    private companion object {
        const val SPARSE_STATE_KEY: String = "a\$b"
        const val BUNDLE_STATE_KEY: String = "a"
    }

    class PageRecycler(val pager: StatefulPagerAdapter<*>) {
        val holders = ArrayList<PageHolder>()
    }

    abstract class PageHolder(val view: View) {
        var active: Boolean = false
        var position: Int = 0
    }
}
