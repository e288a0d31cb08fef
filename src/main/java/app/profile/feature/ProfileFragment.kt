/*
 * Shows the user profile screen on top of an ELM-style store: the injected feature sends State to
 * renderState and one-off Events to handleEvent, and clicks either send Intents back to that store
 * or call the injected router. The init block sets a scopeFactory that finds FeatureDependencies
 * up the fragment, activity and application chain, and injectDependencies gets or creates a
 * component under scopeName and passes this fragment to it. The lateinit fields must be injected
 * before store or presenter is read. View access goes through a binding delegate built by
 * ProfileBinder, which requires every listed child view.
 */
package app.profile.feature

import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.base.ElmFragment
import app.binding.ProfileBinding
import app.profile.router.ProfileRouter
import com.google.android.material.card.MaterialCardView
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.global.widgets.Avatar
import com.landedor.global.widgets.FullScreenLoading
import com.landedor.global.widgets.SettingButton
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import landedor.com.R

class ProfileFragment : ElmFragment<ProfileFeature.State, ProfileFeature.Intent, ProfileFeature.Event>(R.layout.fragment_profile) {

    @Inject
    lateinit var feature: ProfileFeature

    /**
     * Returns the lateinit feature, so reading store before injection throws
     * UninitializedPropertyAccessException.
     */
    override val store: ProfileFeature
        get() = feature

    @Inject
    lateinit var presenter: ProfileRouter

    /**
     * ProfileBinder is the factory that turns the fragment's root view into a ProfileBinding.
     */
    private val viewBinding = FragmentViewBindingDelegate(this, ProfileBinder)

    /**
     * Each read asks the delegate for the binding, so read it only while the fragment's view
     * exists.
     */
    private val profileBinding: ProfileBinding
        get() = viewBinding.getBinding(this)

    init {
        // Looks up the feature dependencies in the parent fragments, then the activity, then the application.
        scopeFactory = {
            var parent: Fragment? = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                // The walk stops at the nearest ServiceProvider ancestor only; if that one lacks
                // FeatureDependencies, the search jumps to the activity and then the application,
                // and higher fragments are not checked.
                parent = parent.parentFragment
            }
            val dependencies =
                (parent as? ServiceProvider)?.dependencies?.getOrNull(FeatureDependencies::class.java)
                    ?: (activity as? ServiceProvider)?.dependencies?.getOrNull(FeatureDependencies::class.java)
                    ?: (activity?.application as? ServiceProvider)?.dependencies
                        ?.getOrNull(FeatureDependencies::class.java)
                    ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
            ProfileComponentImpl(dependencies as FeatureDependencies)
        }
    }

    /**
     * The registry object for scopeName is cast to EffectSink before it gets this fragment, so a
     * scope object of any other type throws ClassCastException here.
     */
    override fun injectDependencies() {
        (ServiceRegistry.getOrCreate(scopeName, scopeFactory) as EffectSink).accept(this)
    }

    override fun handleEvent(event: ProfileFeature.Event) {

        when (event) {
            is ProfileFeature.Event.Failure -> showSnackbar(event.message, null)
            is ProfileFeature.Event.NavigateToSurvey -> presenter.showSurvey(event.survey)
            ProfileFeature.Event.Unavailable -> presenter.hideProgress()
        }
    }

    override fun renderState(state: ProfileFeature.State) {
        with(state) {

            profileBinding.viewLoading.isVisible = isLoading

            profileBinding.btnImprovements.isVisible = isImprovementsVisible

            // The verification button is shown only while a user is loaded; its click listener is
            // set inside the let below.
            profileBinding.btnVerification.isVisible = user != null

            user?.let { user ->
                profileBinding.tvName.text = user.name
                profileBinding.tvEmail.text = user.email

                // verified is compared as a number: 0 or less hides the badge, and 1 or more shows
                // it.
                profileBinding.ivVerified.isVisible = user.verified > 0

                profileBinding.avatar.updateAvatar(user.name, null)

                // The listener is replaced on every render, so it always opens verification for
                // the user from the latest state.
                profileBinding.btnVerification.setOnClickListener {
                    presenter.showVerification(user)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(profileBinding) {
            // Back pops the parent's back stack, which removes the fragment that holds this
            // screen.
            btnBack.setOnClickListener { parentFragmentManager.popBackStack() }

            // Logout gets this fragment's child manager.
            tvExit.setOnClickListener { presenter.logout(childFragmentManager) }

            btnReferralProgram.setOnClickListener { presenter.showReferralProgram() }
            btnSettings.setOnClickListener { presenter.showSettings() }

            cvUserInfo.setOnClickListener { presenter.showUserInfo() }

            btnHelpAndSupport.setOnClickListener { presenter.showHelpAndSupport() }
            // This is the only button that goes to the store instead of the router; the resulting
            // state decides loading and whether the button stays visible.
            btnImprovements.setOnClickListener { store.accept(ProfileFeature.Intent.Load) }
            btnLastActivity.setOnClickListener { presenter.showLastActivity() }
        }

        // Reads this app's own package with no flags, only to get versionName for the version
        // label.
        val packageInfo: PackageInfo = requireContext().packageManager
            .getPackageInfo(requireContext().packageName, 0)

        profileBinding.tvAppVersion.text =
            getString(R.string.app_version, packageInfo.versionName)
    }

    override fun hideKeyboard() {
        presenter.showLoading()
    }

    private object ProfileBinder : (View) -> ProfileBinding {
        override fun invoke(view: View): ProfileBinding {
            // id always holds the last lookup tried, so the error below names the view that was
            // missing.
            var id = R.id.avatar
            // Any failed lookup leaves the run block through return@run and skips the return,
            // which reaches the throw.
            run {
                val avatar = ViewBindings.findChildViewById<Avatar>(view, id) ?: return@run
                id = R.id.btn_back
                val btnBack = ViewBindings.findChildViewById<AppCompatImageButton>(view, id) ?: return@run
                id = R.id.btn_help_and_support
                val btnHelpAndSupport = ViewBindings.findChildViewById<SettingButton>(view, id) ?: return@run
                id = R.id.btn_improvements
                val btnImprovements = ViewBindings.findChildViewById<SettingButton>(view, id) ?: return@run
                id = R.id.btn_last_activity
                val btnLastActivity = ViewBindings.findChildViewById<SettingButton>(view, id) ?: return@run
                id = R.id.btn_referral_program
                val btnReferralProgram = ViewBindings.findChildViewById<SettingButton>(view, id) ?: return@run
                id = R.id.btn_settings
                val btnSettings = ViewBindings.findChildViewById<SettingButton>(view, id) ?: return@run
                id = R.id.btn_verification
                val btnVerification = ViewBindings.findChildViewById<SettingButton>(view, id) ?: return@run
                id = R.id.cv_user_info
                val cvUserInfo = ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@run
                id = R.id.fl_avatar
                // fl_avatar and nsv_profile are only checked for presence; the binding does not
                // keep them.
                ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
                id = R.id.iv_verified
                val ivVerified = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
                id = R.id.nsv_profile
                ViewBindings.findChildViewById<NestedScrollView>(view, id) ?: return@run
                id = R.id.tv_app_version
                val tvAppVersion = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.tv_email
                val tvEmail = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.tv_exit
                val tvExit = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
                id = R.id.tv_name
                val tvName = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.view_loading
                val viewLoading = ViewBindings.findChildViewById<FullScreenLoading>(view, id) ?: return@run
                // The root view must be a LinearLayout, or this cast throws ClassCastException.
                return ProfileBinding(
                    view as LinearLayout,
                    avatar,
                    btnBack,
                    btnHelpAndSupport,
                    btnImprovements,
                    btnLastActivity,
                    btnReferralProgram,
                    btnSettings,
                    btnVerification,
                    cvUserInfo,
                    ivVerified,
                    tvAppVersion,
                    tvEmail,
                    tvExit,
                    tvName,
                    viewLoading
                )
            }
            // For example, if tv_email is missing, id still equals R.id.tv_email, and the message
            // shows that resource's full name.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
