/*
 * Shows one category's articles as a paged list, with a toolbar search, a loading overlay and
 * error retry. The category id comes from the arguments that newInstance sets, and is read only
 * when the DI scope factory runs. That factory builds a DetailCategoryComponentImpl from
 * dependencies found through the nearest ServiceProvider. Store state arrives in renderState,
 * which toggles the loading view and feeds the adapter, while Failure results show a snackbar.
 * User input goes two ways: refresh and error retry send Clear to the store, and article clicks
 * and close requests go to the injected presenter.
 */
package app.category

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.global.widgets.ErrorState
import com.landedor.global.widgets.FullScreenLoading
import app.base.ElmFragment
import app.deposits.common.PagedDepositsAdapter
import app.deposits.common.emptyStateDelegateWithDefaults
import app.deposits.common.errorDelegateWithDefaults
import app.deposits.common.loadingDelegate
import app.ui.MemoizedFunction
import app.ui.adapters.HelpCenterDelegates
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import helpcenter.HelpCenterCallback
import helpcenter.category.DetailCategoryView as DetailCategoryComponent
import helpcenter.category.DetailCategoryComponentImpl
import helpcenter.category.DetailCategoryDependencies
import recycler.RecyclerViewSetup
import search.SearchController
import viewbinding.FragmentDetailCategoryBinding
import javax.inject.Inject
import landedor.com.R

class DetailCategoryFragment : ElmFragment<CategoryFeature.State, CategoryFeature.Action, CategoryFeature.Result>(R.layout.fragment_detail_category) {
  override val store: CategoryFeature get() {
    return viewModel
  }

  /**
   * Works in two steps: while the search action view is expanded, a call only collapses it, and
   * only a call with search collapsed asks the presenter to close.
   */
  override fun hideKeyboard() {
    val searchItem = viewBinding.toolbar.menu.findItem(R.id.action_search)
    if (searchItem.isActionViewExpanded) {
      searchItem.collapseActionView()
    } else presenter.onCloseRequested()
  }

  /** The system back takes the same two steps. */
  override fun onBackPressed() = hideKeyboard()

  override fun injectDependencies() {
    // The lambda reads categoryId when the factory is run rather than here, so the arguments are
    // only touched then; the registry receives the factory instead of an instance.
    scopeFactory = {
      val id = categoryId
      val fragment: Fragment = this
      // Dependencies are looked up in the parent fragments first, then in the activity, then in the application
      var parentFragment = fragment.parentFragment
      while (parentFragment != null && parentFragment !is ServiceProvider) {
        // The loop stops at the first ServiceProvider ancestor; if that provider lacks
        // DetailCategoryDependencies, the search falls through to the activity and does not go on
        // to higher fragments.
        parentFragment = parentFragment.parentFragment
      }
      val dependencies = (parentFragment as? ServiceProvider)?.dependencies
          ?.let { getOrNull(it, DetailCategoryDependencies::class.java) }
          ?: (fragment.activity as? ServiceProvider)?.dependencies
              ?.let { getOrNull(it, DetailCategoryDependencies::class.java) }
          ?: (fragment.activity?.application as? ServiceProvider)?.dependencies
              ?.let { getOrNull(it, DetailCategoryDependencies::class.java) }
          ?: throw IllegalStateException("Can't find suitable " + ServiceProvider::class.java.simpleName + " for " + fragment)
      DetailCategoryComponentImpl(dependencies as DetailCategoryDependencies, id)
    }
    (ServiceRegistry.getOrCreate(scopeKey(), scopeFactory) as DetailCategoryComponent).bindFilter(this)
  }

  /**
   * super runs first so the base class finishes its setup before the listeners and adapter below
   * are wired.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with<FragmentDetailCategoryBinding, Unit>(viewBinding) {
      toolbar.setNavigationOnClickListener({ presenter.onCloseRequested() })
      // A refresh from the error view sends Clear to the store through RefreshListener, the same
      // action the error row's retry sends.
      stateError.setOnRefreshListener(RefreshListener(this@DetailCategoryFragment))
      RecyclerViewSetup.setupDefault(rvArticles, adapter)
      SearchController(childFragmentManager).setup(toolbar, null, null)
      // Needs fl_header to already have a LayoutTransition, since getLayoutTransition returns null
      // when none is set.
      flHeader.layoutTransition.enableTransitionType(LayoutTransition.APPEARING)
    }
  }

  override fun handleEffect(message: CategoryFeature.Result) {
    // Results other than Failure are ignored.
    val result: CategoryFeature.Result = message
    when (result) {
      is CategoryFeature.Result.Failure -> showSnackbar(result.message)
    }
  }

  override fun renderState(renderState: CategoryFeature.State) {
    val state: CategoryFeature.State = renderState
    // The overlay is shown only while isLoading is true, and it is GONE otherwise, so it takes no
    // layout space.
    viewBinding.viewLoading.setVisibility(if (state.isLoading) View.VISIBLE else View.GONE)
    // Along with the items, the adapter receives the page-loading, error and empty flags in one
    // call.
    adapter.submitItems(state.items, state.isNewPageLoading, state.isError, state.isEmpty)
  }

  /**
   * lateinit: store returns this field, so any read before injection sets it throws
   * UninitializedPropertyAccessException.
   */
  @Inject
  lateinit var viewModel: CategoryFeature

  @Inject
  lateinit var presenter: HelpCenterCallback

  /**
   * The value is whatever CategoryIdReader returns for this fragment, passed through
   * MemoizedFunction.
   */
  private val categoryId: Int by MemoizedFunction<Fragment, Int>(CategoryIdReader())

  class CategoryIdReader : Function1<Fragment, Int> {
    // A stored value that is not an Int fails with the explicit ClassCastException. A missing
    // arguments bundle or key gives null, and the final cast then fails, so the fragment must be
    // created with newInstance.
    override fun invoke(fragment: Fragment): Int {
      val value = fragment.arguments?.get("arg_category_id")
      if (value != null && value !is Int) {
        throw ClassCastException("Property arg_category_id has different class type")
      }
      return value as Int
    }
  }

  /**
   * Built when the fragment is constructed, before injection. The lambdas only touch store when
   * they fire, so viewModel is read after injection.
   */
  private val adapter: PagedDepositsAdapter = PagedDepositsAdapter(
      HelpCenterDelegates.articleDelegate(ArticleClickReference(this)), loadingDelegate(), emptyStateDelegateWithDefaults(), errorDelegateWithDefaults({ store.accept(CategoryFeature.Action.Clear) }),
      onLoadMore = { store.accept(CategoryFeature.Action.Clear) }
  )

  /**
   * Views are bound by DetailCategoryBinder from the fragment's view.
   */
  val viewBinding: FragmentDetailCategoryBinding by FragmentViewBindingDelegate(this, DetailCategoryBinder)

  /**
   * Forwards the clicked article's id to the presenter and reads the presenter only when a click
   * happens.
   */
  class ArticleClickReference(private val fragment: DetailCategoryFragment) : Function1<Int, Unit> {
    override fun invoke(id: Int) {
      fragment.presenter.onItemClicked(id)
    }
  }

  /**
   * Looks up six views in a fixed order: fl_header, fl_search_container, rv_articles, state_error,
   * toolbar, view_loading. The first missing one throws a NullPointerException, and i holds that
   * view's id so the message can name its resource. The root must be a ConstraintLayout or the
   * final cast throws.
   */
  object DetailCategoryBinder : Function1<View, FragmentDetailCategoryBinding> {
    override fun invoke(view: View): FragmentDetailCategoryBinding {
      var i: Int = R.id.fl_header
      val frameContent = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_header)
      if (frameContent == null) {
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(i)))
      } else {
        i = R.id.fl_search_container
        val frameContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_search_container)
        if (frameContainer == null) {
          throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(i)))
        } else {
          i = R.id.rv_articles
          val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_articles)
          if (recyclerView == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(i)))
          } else {
            i = R.id.state_error
            val errorState = ViewBindings.findChildViewById<ErrorState>(view, R.id.state_error)
            if (errorState == null) {
              throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(i)))
            } else {
              i = R.id.toolbar
              val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
              if (toolbar == null) {
                throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(i)))
              } else {
                i = R.id.view_loading
                val loadingView = ViewBindings.findChildViewById<FullScreenLoading>(view, R.id.view_loading)
                if (loadingView == null) {
                  throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(i)))
                } else {
                  return FragmentDetailCategoryBinding(view as ConstraintLayout, frameContent, recyclerView, errorState, toolbar, loadingView)
                }
              }
            }
          }
        }
      }
    }
  }

  companion object Companion {
    /**
     * Stores the id under arg_category_id, the key CategoryIdReader reads, so both strings must
     * stay equal.
     */
    fun newInstance(category_id: Int): DetailCategoryFragment {
      val result: DetailCategoryFragment? = DetailCategoryFragment()
      result!!.setArguments(bundleOf(Pair("arg_category_id", category_id)))
      return result
    }
  }
}
