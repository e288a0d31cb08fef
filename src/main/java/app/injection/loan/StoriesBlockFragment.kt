/*
 * Shows the stories block in a RecyclerView and draws each StoriesBlockFeature state into it.
 * Injection walks the fragment's parents to find dependencies and builds a component from them.
 * inject then gets or creates the scope from ServiceRegistry under scopeName and binds this
 * fragment to it. Each resume and each tap on the error view sends Init, which starts a reload.
 * Tapping a story hands the current list and its index to storiesMenu.
 */
package app.injection.loan

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.base.ElmFragment
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import app.ui.adapters.EqualityComparator
import app.ui.adapters.PairForwarderC
import app.ui.adapters.StoryFilter
import app.ui.adapters.StoryItemInflater
import app.ui.adapters.StorySelectBinder
import app.ui.adapters.UnitInvokerC
import app.ui.adapters.ViewGroupInflaterProvider
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import app.wallet2.WalletCallbacks
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.home.databinding.FragmentStoriesBlockBinding
import recycler.setup
import landedor.com.R

class StoriesBlockFragment :
    ElmFragment<StoriesBlockFeature.State, StoriesBlockFeature.Intent2, Any>(R.layout.fragment_stories_block) {


    init {
        // Dependencies come from the nearest provider: parent fragments, then the activity, then the application
        scopeFactory = {
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                // The loop stops at the first parent fragment that is a ServiceProvider. If none
                // is found, the activity and then the application are tried. If all three lack
                // HistoryTabDependencies, error throws.
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.dependencies
                ?.getOrNull(HistoryTabDependencies::class.java)
                ?: (activity as? ServiceProvider)?.dependencies
                    ?.getOrNull(HistoryTabDependencies::class.java)
                ?: (activity?.application as? ServiceProvider)?.dependencies
                    ?.getOrNull(HistoryTabDependencies::class.java)
                ?: error("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
            LoanScreenComponent(dependencies as HistoryTabDependencies)
        }
    }

    private val binding by FragmentViewBindingDelegate(this, FragmentStoriesBlockBinding::bind)
    lateinit var feature: StoriesBlockFeature
    lateinit var storiesMenu: WalletCallbacks

    override fun inject() {
        val scope = ServiceRegistry.getOrCreate(
            this@StoriesBlockFragment.scopeName,
            this@StoriesBlockFragment.scopeFactory
        )
        (scope as HistoryTabScreenComponent).bindFilterView(this@StoriesBlockFragment)
    }

    /**
     * The selection callback reads the store's state when the tap happens, so the index points
     * into the list last set on the adapter.
     */
    private val adapter = ListAdapter(
        BindingDelegate(
            StoryItemInflater,
            StoryFilter(),
            EqualityComparator,
            PairForwarderC,
            UnitInvokerC,
            StorySelectBinder { selectedStoryIndex ->
                storiesMenu.openStories(
                    stories = store.stateFlow().value.stories,
                    index = selectedStoryIndex,
                    manager = childFragmentManager
                )
            },
            ViewGroupInflaterProvider
        )
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retry goes through Init, which hides the error before the new load starts.
        binding.stateError.setOnClickListener {
            store.accept(StoriesBlockFeature.Intent2.Init())
        }

        binding.rvStories.setup(
            adapter = adapter,
            configure = ScreenInitializer
        )

        // With no item animator, setItems swaps the rows without running change animations.
        binding.rvStories.itemAnimator = null
    }


    override fun handleEffect(effect: Any) {
    }

    override fun renderState(state: StoriesBlockFeature.State) = with(binding) {
        stateError.isVisible = state.isErrorVisible
        // The whole block is hidden only when there are no stories and no error. For example, a
        // failed first load sets isErrorVisible, so the block and its error view both show.
        root.isVisible = state.stories.isNotEmpty() || state.isErrorVisible
        adapter.setItems(state.stories)
    }

    override fun onResume() {
        // A reload is sent on every resume. A success replaces the list, and a failure keeps any
        // list already loaded.
        store.accept(StoriesBlockFeature.Intent2.Init())
        super.onResume()
    }


    /**
     * store reads the lateinit feature, so inject must set it before this is used. Otherwise the
     * read throws.
     */
    override val store: StoriesBlockFeature
        get() = feature
}
