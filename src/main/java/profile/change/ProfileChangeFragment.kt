/*
 * Shows a profile screen where the user changes their name and saves it through the injected
 * ProfileChangeFeature store. The name field starts with the session user's name. Each edit
 * becomes a SetButtonEnabledState event, and a save click becomes a Validate event with the
 * trimmed text. renderState mirrors the button and loading flags from state. handleNews shows a
 * success message, a failure snackbar, or a name-field error. The init block must set scopeFactory
 * before injectDependencies runs, because that method passes it to ServiceRegistry to build a
 * PaymentComponentHolder around a parent PaymentScreenComponent.
 */
package profile.change

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.base.ElmFragment
import com.landedor.global.utils.FragmentViewBindingDelegate
import databinding.FragmentProfileChangeBinding
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import paymentui.PaymentComponentHolder
import paymentui.PaymentScreenComponent
import paymentui.PaymentScreenPresenterHost
import profile.change.ProfileChangeFeature.ProfileChangeEvent
import profile.change.ProfileChangeFeature.ProfileChangeResult
import profile.change.ProfileChangeFeature.ProfileChangeResult.Failure as FailureResult
import profile.change.ProfileChangeFeature.ProfileChangeResult.SuccessResult
import profile.change.ProfileChangeFeature.ProfileChangeResult.ValidationErrors as ValidationErrorsResult
import profile.change.ProfileChangeFeature.State as ProfileChangeState
import profile.change.ProfileChangeFeature.ValidationError.EmptyNameError
import app.view2.ScreenView
import app.storage.SessionStore
import app.ui.ViewUtils
import app.ui.getTrimmedText
import app.ui.setErrorText
import landedor.com.R

class ProfileChangeFragment : ElmFragment<ProfileChangeState, ProfileChangeEvent, ProfileChangeResult>(R.layout.fragment_profile_change) {
    @Inject
    lateinit var session: SessionStore

    @Inject
    lateinit var progressView: ScreenView

    @Inject
    lateinit var presenter: ProfileChangeFeature

    // Looks the parent component up in the closest providing parent fragment, then the activity, then the application.
    init { scopeFactory = {
        fun findParentComponent(): PaymentScreenComponent {
            var parent = parentFragment
            // Stops at the nearest ancestor fragment that is a ServiceProvider. If there is none,
            // parent ends as null, the safe cast below yields null, and the lookup falls through
            // to the activity.
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            return (parent as? ServiceProvider)?.services?.getOrNull<PaymentScreenComponent>()
                ?: (activity as? ServiceProvider)?.services?.getOrNull<PaymentScreenComponent>()
                ?: (activity?.application as? ServiceProvider)?.services?.getOrNull<PaymentScreenComponent>()
                ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
        }
        val parentComponent = findParentComponent()
        PaymentComponentHolder(parentComponent)
    } }

    val viewBinding by FragmentViewBindingDelegate(this, FragmentProfileChangeBinding::bind)

    override fun injectDependencies() {
        // The registry entry is keyed by scopeName. The unchecked cast throws ClassCastException
        // if the returned object is not a PaymentScreenPresenterHost.
        val component =
            ServiceRegistry.getOrCreate(
                scopeName,
                scopeFactory,
            ) as PaymentScreenPresenterHost
        component.attachListener(this)
    }

    override fun hideKeyboard() {
        progressView.showLoading()
    }

    /**
     * Reading store before injection throws UninitializedPropertyAccessException, because
     * presenter is lateinit.
     */
    override val store: ProfileChangeFeature
        get() = presenter

    override fun renderState(state: ProfileChangeState) {
        val s = state
        // The button's enabled state comes only from state, which the watcher's events update.
        viewBinding.btnSave.isEnabled = s.isButtonEnabled
        viewBinding.loading.isVisible = s.isLoading
    }

    override fun handleNews(event: ProfileChangeResult) {
        val result = event
        when (result) {
            is SuccessResult -> {
                showMessage(R.string.success)
                hideKeyboard()
            }

            is FailureResult -> showSnackbar(result.message, null)
            is ValidationErrorsResult -> result.errors.forEach {
                if (it is EmptyNameError) {
                    viewBinding.tilName.setErrorText(
                        getString(R.string.name_must_be_greater_than_three),
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.run {
            // Falls back to an empty field when there is no stored user or the user's name is
            // null.
            etName.setText(session.getUser()?.name ?: "")
            // Limits the field's input length to 50.
            with(ViewUtils) { etName.setMaxLength(50) }
            // The watcher is added after setText, so the prefilled name does not send an event.
            etName.addTextChangedListener(NameTextWatcher(this@ProfileChangeFragment, this))
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
            btnSave.bindClickAction {
                // Only the save click sends Validate, which carries the field's text after
                // getTrimmedText.
                store.accept(
                    ProfileChangeEvent.Validate(
                        etName.getTrimmedText(),
                    ),
                )
            }
        }
    }
}
