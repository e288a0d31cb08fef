/*
 * Shows help center search results in two lists, articles and videos, with one visible at a time,
 * driven by an injected presenter. inject builds the component from dependencies found on the
 * nearest providing ancestor, then the activity, then the application. The fragment argument picks
 * the starting kind. Each show call toggles visibility and sends the kind to the presenter, whose
 * states fill both adapters and the progress bar. Scroll observers keep each list at its top on
 * head inserts and are unregistered with the view.
 */
package helpcenter2

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import app.di.component.LaunchCommandReceiver as SearchHelpCenterComponent
import app.di.component.ServiceComponentImpl as SearchHelpCenterComponentImpl
import app.di.component.LaunchDependencies as SearchHelpCenterDependencies
import app.ui.AppUtils
import app.ui.MemoizedFunction
import app.ui.adapters.HelpCenterDelegates
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import helpcenter.HelpCenterCallback
import javax.inject.Inject
import ui.binding.ListAdapter as DelegateListAdapter
import recycler.setupDefault
import landedor.com.R
import viewbinding.SearchHelpCenterBinding

class SearchHelpCenterFragment :
    ElmFragment<SearchHelpCenterPresenter.State, SearchHelpCenterPresenter.Intent, SearchHelpCenterPresenter.Effect>(
        R.layout.fragment_search_help_center
    ) {

    @Inject
    lateinit var presenter: SearchHelpCenterPresenter

    @Inject
    lateinit var articleClickListener: HelpCenterCallback

    val binding by FragmentViewBindingDelegate(this, SearchHelpCenterBinding::bind)

    /**
     * A missing argument gives a null value, and null as ContentKind then throws, so callers must
     * always put a ContentKind under SEARCH_ENTITY_TYPE.
     */
    private val searchEntityTypeArg: ContentKind by MemoizedFunction<Fragment, ContentKind> { fragment: Fragment ->
        val value = fragment.arguments?.get(SEARCH_ENTITY_TYPE)
        if (value != null && value !is ContentKind) {
            throw ClassCastException("Property $SEARCH_ENTITY_TYPE has different class type")
        }
        value as ContentKind
    }

    /**
     * Both adapters are created with the fragment and outlive its view, which is why the observers
     * must be unregistered in onDestroyView.
     */
    private val articleAdapter = DelegateListAdapter(
        HelpCenterDelegates.articleDelegate(::onArticleClick)
    )

    /**
     * The callback reads binding when a video is tapped, which can only happen while the view
     * exists.
     */
    private val videoAdapter = DelegateListAdapter(
        HelpCenterDelegates.videoDelegate { videoId ->
            AppUtils.openInBrowser(binding.root.context, videoId)
        }
    )

    /**
     * The registered instances are kept so exactly those can be removed. Otherwise each recreated
     * view would add another observer to the surviving adapters.
     */
    private var articleScrollObserver: ArticleScrollObserver? = null
    private var videoScrollObserver: VideoScrollObserver? = null

    /**
     * presenter is lateinit, so store can be read only after inject has filled the fields.
     */
    override val store get() = presenter

    override fun inject() {
        scopeFactory = {
            // Looks up the dependencies in the parent fragments, then the activity, then the application.
            val fragment: Fragment = this
            var parent = fragment.parentFragment
            while (parent != null && parent !is ServiceProvider) {
                // The search stops at the first ServiceProvider ancestor. If that provider lacks
                // the dependencies, the lookup skips the remaining ancestors and goes straight to
                // the activity.
                parent = parent.parentFragment
            }
            val componentDependencies =
                (parent as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, SearchHelpCenterDependencies::class.java) }
                    ?: (fragment.activity as? ServiceProvider)?.dependencies
                        ?.let { getOrNull(it, SearchHelpCenterDependencies::class.java) }
                    ?: (fragment.activity?.application as? ServiceProvider)?.dependencies
                        ?.let { getOrNull(it, SearchHelpCenterDependencies::class.java) }
                    ?: throw IllegalStateException(
                        "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                    )
            SearchHelpCenterComponentImpl(componentDependencies as SearchHelpCenterDependencies)
        }
        (ServiceRegistry.getOrCreate(componentKey(), scopeFactory) as SearchHelpCenterComponent).accept(this)
    }

    /**
     * Forwards the article id to the injected callback without going through the presenter.
     */
    private fun onArticleClick(id: Int) {
        articleClickListener.onItemClicked(id)
    }

    override fun handleEffect(effect: SearchHelpCenterPresenter.Effect) {
        when (effect) {
            is SearchHelpCenterPresenter.Effect.ShowToast -> {
                showToast(effect.text)
            }
        }
    }

    /**
     * Both lists are submitted on every state, including the hidden one, so switching kinds never
     * shows stale data from an earlier render.
     */
    override fun renderState(state: SearchHelpCenterPresenter.State) {
        articleAdapter.submitList(state.articles)
        videoAdapter.submitList(state.videos)
        binding.pbLoading.isVisible = state.isProgressVisible
    }

    fun showArticles() {
        binding.rvArticles.isVisible = true
        binding.rvVideos.isVisible = false
        // In onViewCreated this runs before the lists get their adapters, which is harmless
        // because state goes to the adapters, not the views.
        store.accept(SearchHelpCenterPresenter.Intent.SelectContentKind(ContentKind.Article))
    }

    fun showVideos() {
        binding.rvArticles.isVisible = false
        binding.rvVideos.isVisible = true
        store.accept(SearchHelpCenterPresenter.Intent.SelectContentKind(ContentKind.Video))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when (searchEntityTypeArg) {
            ContentKind.Article -> showArticles()
            ContentKind.Video -> showVideos()
        }

        // Observers are registered after the initial show call, so only inserts from later states
        // trigger scrolling.
        binding.rvArticles.setupDefault(articleAdapter)
        articleAdapter.registerAdapterDataObserver(ArticleScrollObserver(this).also { articleScrollObserver = it })
        binding.rvVideos.setupDefault(videoAdapter)
        videoAdapter.registerAdapterDataObserver(VideoScrollObserver(this).also { videoScrollObserver = it })
    }

    /**
     * Observers are removed before super, while both adapters and fields are still set.
     */
    override fun onDestroyView() {
        articleScrollObserver?.let { articleAdapter.unregisterAdapterDataObserver(it) }
        articleScrollObserver = null
        videoScrollObserver?.let { videoAdapter.unregisterAdapterDataObserver(it) }
        videoScrollObserver = null
        super.onDestroyView()
    }

    companion object {
        const val SEARCH_ENTITY_TYPE = "arg_search_entity_type"
    }
}
