/*
 * Shows one help-center article as a scrolling list of typed content blocks, driven by an
 * Elm-style store whose state it renders and to which it sends actions. Injection first builds a
 * dependency scope from the nearest ServiceProvider, using the article id from the fragment
 * arguments, and the lateinit viewModel and navigator must be set by that injection before any
 * rendering or click. Each rendered state replaces the adapter's list and toggles the loading and
 * error views. Block clicks, toolbar and menu taps go to the navigator or the browser, and the
 * error view's refresh sends Load back to the store.
 */
package app.helpcenter.article

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import blocks.DelimiterBinder
import blocks.DelimiterBindingInflater
import blocks.DelimiterChangePayload
import blocks.DelimiterContentsSame
import blocks.DelimiterInflaterProvider
import blocks.DelimiterItemsSame
import blocks.DelimiterTypeCheck
import blocks.EmbedBinder
import blocks.EmbedBindingInflater
import blocks.EmbedChangePayload
import blocks.EmbedContentsSame
import blocks.EmbedInflaterProvider
import blocks.EmbedItemsSame
import blocks.EmbedTypeCheck
import blocks.HeaderBinder
import blocks.HeaderBindingInflater
import blocks.HeaderChangePayload
import blocks.HeaderContentsSame
import blocks.HeaderInflaterProvider
import blocks.HeaderItemsSame
import blocks.HeaderTypeCheck
import blocks.ImageBinder
import blocks.ImageBindingInflater
import blocks.ImageChangePayload
import blocks.ImageContentsSame
import blocks.ImageInflaterProvider
import blocks.ImageItemsSame
import blocks.ImageTypeCheck
import blocks.ListBlockBinder
import blocks.ListBlockBindingInflater
import blocks.ListBlockChangePayload
import blocks.ListBlockContentsSame
import blocks.ListBlockInflaterProvider
import blocks.ListBlockItemsSame
import blocks.ListBlockTypeCheck
import blocks.OtherArticlesBinder
import blocks.OtherArticlesBindingInflater
import blocks.OtherArticlesChangePayload
import blocks.OtherArticlesContentsSame
import blocks.OtherArticlesInflaterProvider
import blocks.OtherArticlesItemsSame
import blocks.OtherArticlesTypeCheck
import blocks.ParagraphBinder
import blocks.ParagraphBindingInflater
import blocks.ParagraphChangePayload
import blocks.ParagraphContentsSame
import blocks.ParagraphInflaterProvider
import blocks.ParagraphItemsSame
import blocks.ParagraphTypeCheck
import blocks.WarningBinder
import blocks.WarningBindingInflater
import blocks.WarningChangePayload
import blocks.WarningContentsSame
import blocks.WarningInflaterProvider
import blocks.WarningItemsSame
import blocks.WarningTypeCheck
import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation
import com.landedor.global.utils.FragmentViewBindingDelegate
import app.home2.ParentAccountsModuleContext as ArticleComponent
import app.home2.HomeComponent as ArticleComponentImpl
import app.home2.AccountsBlockDependencies as ArticleDependencies
import databinding.FragmentArticleBinding
import delegates.AdapterDelegate
import ui.binding.ListAdapter
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import helpcenter.HelpCenterCallback
import recycler.addItemDecoration
import recycler.setup
import search.SearchController
import app.ui.MemoizedFunction
import app.ui.SectionBuilder.createDivider
import app.ui.AppUtils.openInBrowser as openUrl
import utils.orZero
import landedor.com.R

class ArticleFragment2 :
    ElmFragment<ArticleFeature.State, ArticleFeature.Action, ArticleFeature.NoEffect>(R.layout.fragment_article) {

    lateinit var viewModel: ArticleFeature
    lateinit var navigator: HelpCenterCallback

    /**
     * Reads the id stored by newInstance under KEY_ARTICLE_ID; a value of another type throws the
     * ClassCastException with its own message, and a missing argument also fails at the final
     * cast.
     */
    private val articleId: Int by MemoizedFunction<Fragment, Int> { fragment ->
        val value = fragment.arguments?.get(KEY_ARTICLE_ID)
        if (value != null && value !is Int) {
            throw ClassCastException("Property article_id has different class type")
        }
        value as Int
    }
    /**
     * Holds eight delegates, one per block kind, spread from an array into the adapter; only the
     * Embed and OtherArticles binders take callbacks, and those route clicks to the private
     * handlers at the end of the class.
     */
    private val adapter = ListAdapter(
        *arrayOf(
            AdapterDelegate(HeaderBindingInflater, HeaderTypeCheck(), HeaderItemsSame, HeaderContentsSame, HeaderChangePayload, HeaderBinder, HeaderInflaterProvider),
            AdapterDelegate(ParagraphBindingInflater, ParagraphTypeCheck(), ParagraphItemsSame, ParagraphContentsSame, ParagraphChangePayload, ParagraphBinder, ParagraphInflaterProvider),
            AdapterDelegate(ImageBindingInflater, ImageTypeCheck(), ImageItemsSame, ImageContentsSame, ImageChangePayload, ImageBinder, ImageInflaterProvider),
            AdapterDelegate(ListBlockBindingInflater, ListBlockTypeCheck(), ListBlockItemsSame, ListBlockContentsSame, ListBlockChangePayload, ListBlockBinder, ListBlockInflaterProvider),
            AdapterDelegate(WarningBindingInflater, WarningTypeCheck(), WarningItemsSame, WarningContentsSame, WarningChangePayload, WarningBinder, WarningInflaterProvider),
            AdapterDelegate(EmbedBindingInflater, EmbedTypeCheck(), EmbedItemsSame, EmbedContentsSame, EmbedChangePayload, EmbedBinder(::onEmbedClick), EmbedInflaterProvider),
            AdapterDelegate(DelimiterBindingInflater, DelimiterTypeCheck(), DelimiterItemsSame, DelimiterContentsSame, DelimiterChangePayload, DelimiterBinder, DelimiterInflaterProvider),
            AdapterDelegate(OtherArticlesBindingInflater, OtherArticlesTypeCheck(), OtherArticlesItemsSame, OtherArticlesContentsSame, OtherArticlesChangePayload, OtherArticlesBinder(::onArticleClick, ::onSeeAllArticleClick), OtherArticlesInflaterProvider),
        )
    )

    private val viewBinding: FragmentArticleBinding by FragmentViewBindingDelegate(this, FragmentArticleBinding::bind)

    override fun injectDependencies() {
        // The factory captures articleId, so the component it builds is tied to this article's id.
        scopeFactory = {
            val id = articleId
            // Dependencies come from the nearest provider: a parent fragment, then the activity, then the application.
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.dependencies?.let { getOrNull(it, ArticleDependencies::class.java) }
                ?: (activity as? ServiceProvider)?.dependencies?.let { getOrNull(it, ArticleDependencies::class.java) }
                ?: (activity?.application as? ServiceProvider)?.dependencies?.let { getOrNull(it, ArticleDependencies::class.java) }
                ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
            ArticleComponentImpl(dependencies as ArticleDependencies, id)
        }
        (ServiceRegistry.getOrCreate(scopeName, scopeFactory) as ArticleComponent).inject(this)
    }

    /**
     * Handles back in two steps: an expanded search view is collapsed first, and only when search
     * is closed is the navigator asked to close the screen.
     */
    override fun hideKeyboard() {
        val item = viewBinding.toolbar.menu.findItem(R.id.action_search)
        if (item.isActionViewExpanded) item.collapseActionView()
        else navigator.onCloseRequested()
    }

    /** The system back takes the same two steps. */
    override fun onBackPressed() = hideKeyboard()

    /**
     * The store is the injected viewModel, so it is usable only after injectDependencies has run.
     */
    override val store: ArticleFeature get() = viewModel

    /**
     * Each state fully replaces the adapter's list; loading and error views follow their own flags
     * and do not hide each other.
     */
    override fun renderState(state: ArticleFeature.State) = viewBinding.run {
        adapter.submitList(state.list)
        viewLoading.isVisible = state.isLoading
        stateError.isVisible = state.isErrorVisible
    }

    /**
     * NoEffect carries nothing, so every effect is ignored.
     */
    override fun handleEffect(effect: ArticleFeature.NoEffect) = Unit
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) = super.onViewCreated(view, savedInstanceState).also {
        viewBinding.run {
            // Pulling to refresh on the error view retries by dispatching Load to the store.
            stateError.setOnRefreshListener { store.accept(ArticleFeature.Action.Load) }
            toolbar.setNavigationOnClickListener {
                navigator.onCloseRequested()
            }
            rvData.setup(adapter) {
                // Adds a divider between rows, built by createDivider with the value 16.
                addItemDecoration(createDivider(requireContext(), 16))
            }
            toolbar.menu?.let { menu ->
                val categoriesButton = menu.findItem(R.id.action_categories).apply {
                    setOnMenuItemClickListener(MenuClickListener())
                }
                // Search and the categories button share the toolbar: the button is hidden while
                // search is visible and shown again when search closes.
                SearchController(childFragmentManager).setup(toolbar, onSearchVisibilityChanged = { isVisible -> categoriesButton.isVisible = isVisible.not() })
            }
        }
    }

    /**
     * Returns true to mark the tap as consumed, then opens the article's category tab; when there
     * is no article or no category id yet, orZero turns it into 0.
     */
    inner class MenuClickListener : MenuItem.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean = true.also {
            navigator.onTabSelected(store.getState().article?.categoryId.orZero())
        }
    }

    /**
     * Opens the embed's source in the browser through openUrl.
     */
    private fun onEmbedClick(embed: ArticleBlockDataPresentation.Embed) {
        openUrl(requireContext(), embed.source)
    }

    /**
     * Takes the same category path as the menu button, including the fallback to 0 when the
     * category id is missing.
     */
    private fun onSeeAllArticleClick() {
        navigator.onTabSelected(store.getState().article?.categoryId.orZero())
    }

    /**
     * Forwards the id of the tapped related article to the navigator.
     */
    private fun onArticleClick(id: Int) {
        navigator.onItemClicked(id)
    }

    companion object {
        private const val KEY_ARTICLE_ID = "article_id"
        /**
         * Stores the id under the same key that articleId reads back, so the fragment is expected
         * to be created through this factory method.
         */
        fun newInstance(articleId: Int): ArticleFragment2 = ArticleFragment2().apply {
            arguments = bundleOf(KEY_ARTICLE_ID to articleId)
        }
    }
}
