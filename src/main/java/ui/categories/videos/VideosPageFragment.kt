/*
 * Shows a paged list of videos under a horizontal row of category filters, driven by a
 * VideosPageFeature store. inject() gets the store from a component built out of the nearest
 * ServiceProvider's dependencies. renderState feeds each state into both adapters. Taps, paging
 * and error retries go back to the store as actions. The adapter callbacks read store only when
 * they fire, so store must be injected by then.
 */
package ui.categories.videos

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import app.deposits.common.PagedDepositsAdapter
import app.deposits.common.emptyStateDelegateWithDefaults
import app.deposits.common.errorDelegateWithDefaults
import app.deposits.common.loadingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import app.ui.AppUtils
import app.ui.adapters.ArticleEquality
import app.ui.adapters.HelpCenterDelegates
import app.ui.adapters.ParentLayoutInflater
import app.ui.adapters.SelectionChangePayload
import app.ui.adapters.StatefulItemClickBinder
import app.ui.adapters.StatefulPredicate
import app.ui.adapters.VideoCategoryIdComparator
import app.ui.adapters.VideoFilterBinder
import com.landedor.entity.Stateful
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.help_center.databinding.FragmentVideosPageBinding
import help.inject.ViewInjector as VideosPageComponent
import help.inject.VideoModule as VideosPageComponentImpl
import help.inject.ContentComponent as VideosPageDependencies
import recycler.addBitmapDivider
import recycler.setLinearLayout as linearLayout
import recycler.setup
import recycler.setupDefault
import app.ui.adapters.BindingDelegate
import ui.binding.ListAdapter
import ui.categories.videos.VideosPageFeature.Action.LoadNextPage
import ui.categories.videos.VideosPageFeature.Action.SetVideoCategory
import landedor.com.R

public class VideosPageFragment
  : ElmFragment<VideosPageFeature.State, VideosPageFeature.Action, VideosPageFeature.Result>(R.layout.fragment_videos_page) {

  // Assigned during component injection; reading it before then throws
  // UninitializedPropertyAccessException.
  override lateinit var store: VideosPageFeature

  // Created from the fragment's view by VideosPageBindingFactory.
  private val viewBinding: FragmentVideosPageBinding by
    FragmentViewBindingDelegate(this, VideosPageBindingFactory)

  override fun inject() {
    // The factory is handed to ServiceRegistry.getOrCreate together with scopeKey(), so the
    // component is looked up under that key.
    scopeFactory = {
      val fragment: Fragment = this
      // Dependencies are looked up in the parent fragments first, then in the activity and the application.
      var parentFragment = fragment.parentFragment
      while (parentFragment != null && parentFragment !is ServiceProvider) {
        // Only the nearest ServiceProvider ancestor is asked; if it lacks VideosPageDependencies,
        // lookup goes straight to the activity and never to ancestors further up.
        parentFragment = parentFragment.parentFragment
      }
      val dependencies = (parentFragment as? ServiceProvider)?.dependencies
        ?.getOrNull(VideosPageDependencies::class.java)
        ?: (fragment.activity as? ServiceProvider)?.dependencies
          ?.getOrNull(VideosPageDependencies::class.java)
        ?: (fragment.activity?.application as? ServiceProvider)?.dependencies
          ?.getOrNull(VideosPageDependencies::class.java)
        ?: throw IllegalStateException(
          "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
        )
      VideosPageComponentImpl(dependencies as VideosPageDependencies)
    }
    // A component of any other type fails the cast to VideosPageComponent on the next line.
    val component = ServiceRegistry.getOrCreate(scopeKey(), scopeFactory)
    (component as VideosPageComponent).inject(this)
  }

  override fun renderState(state: VideosPageFeature.State) {
    with(viewBinding) {
      // viewLoading is the full-page loader; the adapter's showLoading flag drives the next-page
      // spinner instead.
      viewLoading.visibility = if (state.isLoading) View.VISIBLE else View.GONE
      // The empty state is suppressed during the initial load, so an empty list while loading
      // shows only the loader.
      rateAdapter.submitItems(
        items = state.filteredVideos,
        showLoading = state.isNewPageLoading,
        showError = state.isError,
        showEmpty = state.isEmpty && !state.isLoading
      )
      // The filter row is visible exactly when viewLoading is hidden.
      rvVideoFilters.visibility = if (!state.isLoading) View.VISIBLE else View.GONE
      // Each filter gets a selected flag; with selectedCategoryId 3, only the filter whose id is 3
      // is marked true.
      val newList = state.videoFilters.map {
        Stateful(it, it.id == state.selectedCategoryId)
      }
      filterAdapter.submitList(newList)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The video list takes the default setup, while the filter row below gets a horizontal linear
    // layout and spacing.
    viewBinding.rvVideos.setupDefault(rateAdapter)
    viewBinding.rvVideoFilters.setup(filterAdapter) {
      linearLayout(ScrollToTopInitializer)
      // getDimension returns pixels as a float and toInt truncates it, so 8.75 px becomes 8.
      addBitmapDivider(resources.getDimension(R.dimen.divider_height_8).toInt(), 0)
    }
  }

  // Results from the store are ignored on this page.
  override fun handleNews(result: VideosPageFeature.Result) {
  }

  // The error row and onLoadMore both send LoadNextPage, so a failed page is retried with the same
  // action that requests new pages. Video taps open the URL in a browser.
  private val rateAdapter =
    PagedDepositsAdapter(
      *arrayOf(
        HelpCenterDelegates.videoDelegate { url ->
          AppUtils.openInBrowser(requireContext(), url)
        },
        loadingDelegate(),
        emptyStateDelegateWithDefaults(R.color.lightGray),
        errorDelegateWithDefaults { store.accept(LoadNextPage) }
      ),
      onLoadMore = { store.accept(LoadNextPage) }
    )

  // A single delegate renders Stateful filters; a tap sends SetVideoCategory with the category id,
  // and the new selection comes back through renderState.
  private val filterAdapter =
    ListAdapter(
      *arrayOf(
        BindingDelegate(
          binding = VideoFilterBinder,
          matcher = StatefulPredicate(),
          comparator = VideoCategoryIdComparator,
          equality = ArticleEquality,
          payload = SelectionChangePayload,
          bindingInit = StatefulItemClickBinder { categoryId: Int ->
            store.accept(SetVideoCategory(categoryId))
          },
          inflaterProvider = ParentLayoutInflater
        )
      )
    )

  // Turns the fragment's root view into its generated binding for viewBinding.
  private object VideosPageBindingFactory : (View) -> FragmentVideosPageBinding {

    override fun invoke(view: View): FragmentVideosPageBinding =
      FragmentVideosPageBinding.bind(view)
  }
}
