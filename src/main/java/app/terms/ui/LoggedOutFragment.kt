/*
 * Shows the logged-out screen, with login and sign-up buttons that forward to LoginViewModel and a
 * pager of onboarding pages with a tab indicator. The init block sets a scope factory that finds a
 * StateHolder by walking up parent fragments, then the activity, then the application, and wraps
 * it in an EventInjector. inject fetches that scope from ServiceRegistry and hands this fragment
 * to its accept. The status bar is darkened on attach and resume and restored on pause.
 */
package app.terms.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.landedor.global.utils.FragmentViewBindingDelegate
import app.profile.contract.ActionSink
import app.profile.contract.EventInjector
import app.profile.contract.StateHolder
import recycler.getOrNull
import di.ServiceProvider
import di.ServiceRegistry
import app.deposits.pager.ScalePageTransformer
import app.ui.ViewUtils
import landedor.com.R
import app.login.LoginViewModel

class LoggedOutFragment :
    BaseFragment(R.layout.fragment_logged_out) {

    /**
     * This is lateinit, so a button click before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LoginViewModel

    private val viewBinding by FragmentViewBindingDelegate(this, LoggedOutBinder)

    override fun inject() {
        ServiceRegistry.getOrCreate(scopeName, scopeFactory)
            .let { it as ActionSink }
            .accept(this)
    }

    init {
        // Runs only when invoked, not at construction. It throws IllegalStateException when no
        // parent fragment, activity or application provides a StateHolder.
        scopeFactory = {
            // Looks up the dependencies in the parent fragments, then the activity, then the application.
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.dependencies
                ?.let { getOrNull(it, StateHolder::class.java) }
                ?: (activity as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, StateHolder::class.java) }
                ?: (activity?.application as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, StateHolder::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $this"
                )
            EventInjector(dependencies as StateHolder)
        }
    }

    /**
     * Sets a fixed dark status bar colour and clears the light status bar style. onPause undoes
     * both.
     */
    private fun configureWindow() {
        activity?.window?.apply {
            statusBarColor = Color.parseColor("#13132B")
        }
        ViewUtils.run { requireActivity().clearLightStatusBar() }
    }

    /**
     * Applied on attach as well as in onResume, which reapplies it after each restore done in
     * onPause.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        configureWindow()
    }

    /**
     * Puts back the card colour and the app's status bar style when this screen leaves the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        activity?.window?.apply {
            statusBarColor = ContextCompat.getColor(requireContext(), R.color.card)
        }
        ViewUtils.run { requireActivity().applyStatusBarStyle() }
    }

    /**
     * Reconfigures before super.onResume, reversing what onPause set.
     */
    override fun onResume() {
        configureWindow()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both handlers dereference viewModel, which must be assigned by the time of a click.
        viewBinding.run {
            btnLogin.setOnClickListener {
                viewModel.onLoginClicked()
            }
            btnSignUp.setOnClickListener {
                viewModel.onSignUpClicked()
            }
        }
        viewBinding.run {
            pager.adapter = OnboardingPagerAdapter()
            pager.setPageTransformer(ScalePageTransformer())
            // The tab callback leaves every tab without text or icon, so the tabs only mirror the
            // pager position.
            TabLayoutMediator(tabLayout, pager) { _, _ -> }.attach()
        }
    }

    /**
     * Lazy, because resources need the fragment to be attached to a context.
     */
    private val titles by lazy {
        resources.getStringArray(R.array.logged_out_onboarding_titles)
    }
    private val descriptions by lazy {
        resources.getStringArray(R.array.logged_out_onboarding_descriptions)
    }
    /**
     * Indexed by page position alongside titles and descriptions. The page count comes from
     * titles, so both arrays and this list need at least that many entries. For example, with five
     * titles, positions 0 to 4 map to the first through fifth images, and a sixth title would make
     * createFragment throw IndexOutOfBoundsException.
     */
    private val drawables = listOf(
        R.drawable.first_page_image, R.drawable.second_page_image,
        R.drawable.third_page_image, R.drawable.fourth_page_image,
        R.drawable.fifth_page_image,
    )

    /**
     * Tied to this fragment's lifecycle. Each page is a new OnboardingPageFragment whose arguments
     * carry its title, description and image, and the page reads them back by the same keys.
     */
    inner class OnboardingPagerAdapter : FragmentStateAdapter(this@LoggedOutFragment) {
        override fun getItemCount(): Int = titles.size

        override fun createFragment(position: Int): Fragment =
            OnboardingPageFragment().apply {
                this.arguments = bundleOf(
                    "arg_title" to titles[position],
                    "arg_description" to descriptions[position],
                    "arg_drawable" to drawables[position]
                )
            }
    }
}
