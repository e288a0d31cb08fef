/*
 * Shows the help-center categories by rendering CategoriesPageFeature state into a loading view, a
 * list adapter and an error view. Taps on a retry control, a category or its "more" button are
 * turned into a Refresh action or calls on HelpCenterCallback. injectDependencies builds or reuses
 * a scoped component from a ScreenComponent found in the fragment hierarchy, activity or
 * application, and that component sets feature and listener. Both are lateinit, so injection has
 * to run before the view is set up, state is rendered or store is read.
 */
package app.help.categories

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import app.elm.ElmFeature
import app.help.categories.CategoriesPageFeature.Action
import app.help.categories.CategoriesPageFeature.Effect
import app.help.categories.CategoriesPageFeature.Request
import app.help.categories.CategoriesPageFeature.State
import app.ui.adapters.CategoryBinder
import app.ui.adapters.CategoryClickBinder
import app.databinding.CategoryCardBinding
import com.landedor.entity.help_center.CategoryEntity
import app.ui.adapters.NameEquality
import app.ui.adapters.NoOpBind
import app.ui.adapters.RowInflater
import app.ui.adapters.ValueEquality
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import help.inject.CategoriesPageComponentImpl
import help.inject.DetailsInjector
import help.inject.ScreenComponent
import helpcenter.HelpCenterCallback
import recycler.RecyclerViewSetup
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import viewbinding.FragmentCategoriesPageBinding
import landedor.com.R

class CategoriesPageFragment : ElmFragment<State, Action, Effect>(R.layout.fragment_categories_page) {

  /**
   * The only delegate handles CategoryEntity rows and sends a row tap to onArticleClick and a
   * "more" tap to onSeeAllClick.
   */
  private val adapter = ListAdapter(
    *arrayOf(
      BindingDelegate<CategoryEntity, CategoryCardBinding>(
        inflate = { inflater, parent -> CategoryBinder()(inflater, parent) as CategoryCardBinding },
        isForType = { it is CategoryEntity },
        areItemsSame = NameEquality,
        areContentsSame = ValueEquality,
        getChangePayload = NoOpBind(),
        bind = CategoryClickBinder(
          onItemClick = ::onArticleClick,
          onMoreClick = ::onSeeAllClick
        ),
        createInflaterProvider = RowInflater()
      )
    )
  )

  /**
   * Set by injector.inject; reading it before then throws UninitializedPropertyAccessException.
   */
  lateinit var feature: CategoriesPageFeature
  lateinit var listener: HelpCenterCallback

  val viewBinding by FragmentViewBindingDelegate(this, FragmentCategoriesPageBinding::bind)

  override fun injectDependencies() {
    // The factory is handed to ServiceRegistry.getOrCreate together with scopeName. It fails with
    // an error if no ServiceProvider along the chain supplies a ScreenComponent.
    scopeFactory = {
      // Look up the screen dependencies in the parent fragments, then the activity, then the application.
      var parent: Fragment? = parentFragment
      while (parent != null && parent !is ServiceProvider) {
        // Climbs one level per pass and stops at the first ServiceProvider or, if none is found,
        // at the top of the hierarchy.
        parent = parent.parentFragment
      }
      val dependencies = (parent as? ServiceProvider)?.services?.getOrNull(ScreenComponent::class.java)
        ?: (activity as? ServiceProvider)?.services?.getOrNull(ScreenComponent::class.java)
        ?: (activity?.application as? ServiceProvider)?.services?.getOrNull(ScreenComponent::class.java)
        ?: error("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
      CategoriesPageComponentImpl(dependencies)
    }

    // The cast throws ClassCastException if the scope stored under scopeName is not a
    // DetailsInjector.
    val injector = ServiceRegistry.getOrCreate(
      scopeName,
      scopeFactory
    ) as DetailsInjector
    injector.inject(this)
  }

  override fun renderState(state: State) {
    val binding = viewBinding
    binding.viewLoading.isVisible = state.isLoading
    // The whole category list is handed to the adapter on every render, including renders where
    // only the loading or error flags changed.
    adapter.setItems(state.categories)
    binding.stateError.isVisible = state.isErrorVisible
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Retrying sends Refresh, which shows the loading view and hides the error view before
    // reloading.
    viewBinding.stateError.setOnRefreshListener {
      feature.accept(Action.Refresh)
    }
    RecyclerViewSetup.setupDefault(viewBinding.rvCategories, adapter)
  }

  override val store: ElmFeature<State, Request, Action, Effect> get() = feature

  /**
   * Effects are ignored, so the Failure message is never shown here.
   */
  override fun onEffect(effect: Effect) = Unit

  /**
   * The category id is passed to the listener unchanged.
   */
  private fun onArticleClick(id: Int) {
    listener.onItemClicked(id)
  }

  private fun onSeeAllClick(id: Int) {
    listener.onTabSelected(id)
  }
}
