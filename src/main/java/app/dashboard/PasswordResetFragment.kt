/*
 * Renders the password-reset screen from feature state, sends clicks and email edits to the
 * feature as intents, and turns events into navigation or messages. scopeFactory looks up
 * PasswordResetDependencies in the nearest ServiceProvider parent fragment, then the activity,
 * then the application, and wraps them in a DashboardComponent. inject fetches that component from
 * ServiceRegistry under componentKey(). feature and navigator are lateinit, so store and the click
 * handlers rely on injection having run first.
 */
package app.dashboard

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import app.base.navigateBack
import app.base.showMessage
import app.login.LoginViewModel
import app.ui.MemoizedFunction
import app.ui.getTrimmedText
import app.ui.postHideIme
import com.landedor.global.utils.FragmentViewBindingDelegate
import app.dashboard.PasswordResetFeature.Event
import app.dashboard.PasswordResetFeature.Intent
import app.dashboard.PasswordResetFeature.State
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import landedor.com.R

class PasswordResetFragment : ElmFragment<State, Intent, Event>(R.layout.fragment_password_reset) {

  lateinit var feature: PasswordResetFeature
  lateinit var navigator: LoginViewModel
  /**
   * Resolved through IntercomListenerLookup, which throws if neither a parent fragment nor the
   * activity implements OpenIntercomListener.
   */
  val intercomListener by MemoizedFunction(IntercomListenerLookup)

  val viewBinding by FragmentViewBindingDelegate(this, ViewBinder::bind)

  init {
    // Looks for the dependencies in parent fragments, then in the activity, then in the application
    scopeFactory = {
      val fragment: Fragment = this
      var parentFragment = fragment.parentFragment
      while (parentFragment != null && parentFragment !is ServiceProvider) {
        parentFragment = parentFragment.parentFragment
      }
      val dependencies = (parentFragment as? ServiceProvider)?.dependencies
        ?.let { getOrNull(it, PasswordResetDependencies::class.java) as PasswordResetDependencies? }
        ?: (fragment.activity as? ServiceProvider)?.dependencies
          ?.let { getOrNull(it, PasswordResetDependencies::class.java) as PasswordResetDependencies? }
        ?: (fragment.activity?.application as? ServiceProvider)?.dependencies
          ?.let { getOrNull(it, PasswordResetDependencies::class.java) as PasswordResetDependencies? }
        ?: throw IllegalStateException(
          "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
        )
      DashboardComponent(dependencies)
    }
  }

  override fun inject() {
    (ServiceRegistry.getOrCreate(componentKey(), scopeFactory) as PasswordResetComponent).inject(this)
  }

  override fun hideKeyboard() {
    navigator.onKeyboardHidden()
  }

  override fun renderState(state: State) = viewBinding.run {
    loading.isVisible = state.isLoading
    // isRequestSent switches between the form and the success layout, so exactly one of them is
    // visible.
    llResetPassword.isVisible = !state.isRequestSent
    llSuccessRequest.isVisible = state.isRequestSent
    btnResetPassword.isEnabled = state.isResetPasswordButtonEnabled
  }

  override fun handleNews(news: Event) {
    when(news) {
      Event.NavigateBack -> navigateBack()
      is Event.Failure -> showMessage(news.message)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewBinding.btnLogin.setOnClickListener {
      navigator.openPhoneNumberLogin()
    }
    viewBinding.btnHelp.setOnClickListener {
      intercomListener.openIntercom()
    }
    viewBinding.btnClose.setOnClickListener {
      navigateBack()
    }
    viewBinding.btnResetPassword.setOnClickListener {
      // Sends the trimmed email that is current at click time, which is the same text the watcher
      // last validated.
      store.accept(Intent.SendResetPasswordRequest(viewBinding.etEmail.getTrimmedText()))
    }
    // The watcher validates on every edit, so the button stays disabled until the text matches the
    // email pattern.
    viewBinding.etEmail.addTextChangedListener(EmailTextWatcher(this, viewBinding))
    viewBinding.etEmail.requestFocus()

    this.view?.postHideIme()
  }

  override val store: PasswordResetFeature
    get() = feature
}
