/*
 * Shows the help-center screen as tabs over a ViewPager2 and wires a search action into its
 * toolbar. Injection comes first: injectDependencies finds a CategoriesDependencies source, builds
 * CategoriesComponentImpl from it, and calls inject(this) on the component that ServiceRegistry
 * returns. onViewCreated then sets the pager adapter, titles the tabs and hands the toolbar and
 * tabs to SearchController. The binding is built by CategoriesBinder, which checks each required
 * view. A system back press is routed to hideKeyboard, which either collapses the search view or
 * tells searchController to close.
 */
package app.help.categories

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseFragment
import helpcenter.HelpCenterCallback
import app.search.SearchContentInfo
import search.SearchController
import search.SearchPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import help.inject.VideosInjector as CategoriesComponent
import help.inject.CategoriesComponentImpl
import help.inject.PaginatorProvider as CategoriesDependencies
import androidx.viewbinding.ViewBindings as UiMiscUtils
import viewbinding.ScreenTabsBinding
import landedor.com.R

class CategoriesFragment : BaseFragment(R.layout.fragment_categories) {

    /**
     * CategoriesBinder is passed in as the function that turns the fragment's root view into a
     * ScreenTabsBinding. binding below reads through the delegate on every access.
     */
    private val viewBindingDelegate = FragmentViewBindingDelegate(this, CategoriesBinder)

    private val binding: ScreenTabsBinding
        get() = viewBindingDelegate.getBinding(this)

    /**
     * This is lateinit, so reading it before it has been assigned throws
     * UninitializedPropertyAccessException. hideKeyboard reads it, so it must not run before
     * injectDependencies.
     */
    lateinit var searchController: HelpCenterCallback

    override fun injectDependencies() {
        // The factory is stored in scopeFactory and handed to ServiceRegistry.getOrCreate below;
        // it is not run here. When it does run, it throws IllegalStateException if no source
        // yields a CategoriesDependencies.
        scopeFactory = {
            val fragment: Fragment = this
            // Dependencies are looked up in the parent fragments first, then the activity, then the application
            var current = fragment.parentFragment
            while (current != null && current !is ServiceProvider) {
                // The walk stops at the nearest ancestor that is a ServiceProvider, even if that
                // provider lacks the type. For example, with parent A (plain) inside B (a
                // provider), the walk stops at B. If B misses the type, the next try is the
                // activity, not B's own parents.
                current = current.parentFragment
            }
            val dependencies: CategoriesDependencies =
                (current as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, CategoriesDependencies::class.java) }
                    ?: (fragment.activity as? ServiceProvider)?.dependencies
                        ?.let { getOrNull(it, CategoriesDependencies::class.java) }
                    ?: (fragment.activity?.application as? ServiceProvider)?.dependencies
                        ?.let { getOrNull(it, CategoriesDependencies::class.java) }
                    ?: throw IllegalStateException(
                        "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                    )
            CategoriesComponentImpl(dependencies)
        }
        (ServiceRegistry.getOrCreate(componentKey(), scopeFactory) as CategoriesComponent)
            .inject(this)
    }

    override fun hideKeyboard() {
        // findItem gives null when the menu has no R.id.action_search, and the next line would
        // then throw. The toolbar menu must therefore hold that item whenever this runs.
        val item = binding.toolbar.menu.findItem(R.id.action_search)
        // A press while search is expanded only collapses it. With search already collapsed, the
        // press goes to searchController.onCloseRequested.
        if (item.isActionViewExpanded) {
            item.collapseActionView()
        } else {
            searchController.onCloseRequested()
        }
    }

    /** The system back takes the same two steps. */
    override fun onBackPressed() = hideKeyboard()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The adapter must be set before TabLayoutMediator.attach, which throws
            // IllegalStateException when the ViewPager2 has no adapter.
            viewPager.adapter = SearchPagerAdapter(this@CategoriesFragment)
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = when (position) {
                    SearchContentInfo.TYPE_FAQ -> getString(R.string.faq)
                    SearchContentInfo.TYPE_ARTICLE -> getString(R.string.articles)
                    SearchContentInfo.TYPE_SEARCH -> getString(R.string.title_search_results)
                    else -> error("Invalid item position")
                }.uppercase()
            }.attach()
            // The navigation icon goes through the activity's back handling rather than calling
            // hideKeyboard directly.
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        }
        SearchController(childFragmentManager).setup(binding.toolbar, binding.tabLayout, null)
        // layoutTransition is null unless the layout enables animateLayoutChanges or a transition
        // was set on the view. This call needs it to be non-null.
        binding.linearContainer.layoutTransition.enableTransitionType(
            LayoutTransition.APPEARING
        )
    }

    /**
     * Builds the binding by hand: each required child is looked up in turn, and id is reassigned
     * before each lookup. When a view is missing, the NullPointerException therefore names it; for
     * example, a missing tl_faq_filter leaves id at R.id.tl_faq_filter. fl_search_container must
     * exist but is not kept in the binding. A root that is not a ConstraintLayout throws
     * ClassCastException.
     */
    private object CategoriesBinder : (View) -> ScreenTabsBinding {
        override operator fun invoke(rootView: View): ScreenTabsBinding {
            var id: Int = R.id.fl_search_container
            (UiMiscUtils.findChildViewById<View>(
                rootView,
                R.id.fl_search_container
            ) as FrameLayout?)?.let {
                id = R.id.ll_header
                val linearContainer =
                    UiMiscUtils.findChildViewById<View>(rootView, R.id.ll_header) as LinearLayout?
                if (linearContainer != null) {
                    id = R.id.tl_faq_filter
                    val tabLayout =
                        UiMiscUtils.findChildViewById<View>(rootView, R.id.tl_faq_filter) as TabLayout?
                    if (tabLayout != null) {
                        id = R.id.toolbar
                        val toolbar = UiMiscUtils.findChildViewById<View>(rootView, R.id.toolbar) as Toolbar?
                        if (toolbar != null) {
                            id = R.id.vp_help_center
                            val viewPager =
                                UiMiscUtils.findChildViewById<View>(rootView, R.id.vp_help_center) as ViewPager2?
                            if (viewPager != null) {
                                return ScreenTabsBinding(
                                    rootView as ConstraintLayout,
                                    linearContainer, tabLayout, toolbar, viewPager
                                )
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
