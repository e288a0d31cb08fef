/*
 * Runs the registration screen. injectDependencies fetches a component from ServiceRegistry under
 * scopeName and passes this fragment to it. onViewCreated wires the buttons, text watchers, focus
 * listeners and the terms list. The ElmFragment overrides then apply each state through
 * renderState and each one-off result through handleEffect. The password watchers send actions to
 * the store while the user types, and renderState uses the password flags and term selections in
 * the resulting state to enable or disable the register button. Views come from a binding built by
 * RegisterBindingFactory, and the terms list keeps one adapter across view recreations, wrapped in
 * a skeleton that shows while terms load.
 */
package register

import app.ui.input.DateTimeFocusListener
import ui.binding.BindingDelegate
import ui.binding.ListAdapter as DelegationAdapter
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.ElmFragment
import app.fragment.click.FragmentClickListener
import app.fragment.click.ClickHandler
import app.fragment.click.ActionClickListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.landedor.global.listeners.OpenIntercomListener
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.global.widgets.FullScreenLoading
import com.landedor.global.widgets.SmallErrorState
import com.landedor.logged_out.databinding.FragmentRegisterBinding
import com.landedor.entity.Stateful
import com.landedor.entity.Term
import app.profile.contract.EventComponentImpl
import app.profile.contract.ProfileStateDependencies
import app.profile.contract.ProfileStateSink as RegisterComponent
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import app.login.EmailFocusListener
import app.login.LoginViewModel as RegisterRouter
import recycler.RecyclerViewSetup
import app.injection.loan.ClickRouter
import app.screen.DispatchClickListener
import app.terms.ui.LayoutInflaterProvider
import app.terms.ui.NoOpCallback
import app.terms.ui.StatefulEqualityFunction
import app.terms.ui.StatefulFilter
import app.terms.ui.TermItemBinderFactory
import app.terms.ui.TermItemInflater
import app.terms.ui.TermTitleComparator
import androidx.viewbinding.ViewBindings
import app.ui.MemoizedFunction as FragmentDelegate
import app.ui.ViewUtils
import app.ui.buildRecyclerSkeleton
import app.ui.setErrorText
import app.ui.toggleState
import skeleton.LoadState
import landedor.com.R

class RegisterFragment : ElmFragment<RegisterFeature.State, RegisterFeature.Action, RegisterFeature.Result>(R.layout.fragment_register) {

    /**
     * Each color is resolved on first read through requireContext, which throws when the fragment
     * is not attached, and is cached after that.
     */
    private val gray1Color = lazy {
        ContextCompat.getColor(requireContext(), R.color.gray1)
    }

    private val grayColor = lazy {
        ContextCompat.getColor(requireContext(), R.color.gray)
    }

    private val greenColor = lazy {
        ContextCompat.getColor(requireContext(), R.color.green)
    }

    /**
     * Holds rvTerms, so onViewCreated builds it anew for each view, over the same adapter instance
     * it attaches.
     */
    private lateinit var skeletonAdapter: LoadState

    /**
     * Created once per fragment instance on first read, so the same adapter and its items are
     * attached again each time the view is recreated. The row binder factory is given a
     * TermSelectedAction that holds this fragment.
     */
    val termsAdapter = lazy {
        DelegationAdapter(
            BindingDelegate(
                TermItemInflater,
                StatefulFilter,
                // Rows are the same term when their titles compare equal.
                { old: Stateful<Term>, new: Stateful<Term> -> TermTitleComparator(old, new) == 0 },
                StatefulEqualityFunction,
                NoOpCallback,
                TermItemBinderFactory(TermSelectedAction(this)),
                LayoutInflaterProvider
            )
        )
    }

    /**
     * Built from the fragment's view by RegisterBindingFactory, which throws if the layout lacks
     * any required view.
     */
    val viewBinding: FragmentRegisterBinding by FragmentViewBindingDelegate(this, RegisterBindingFactory)

    /**
     * Resolved by IntercomListenerFinder, which throws IllegalStateException when neither an
     * ancestor fragment nor the activity implements OpenIntercomListener.
     */
    val intercomListener: OpenIntercomListener by FragmentDelegate(IntercomListenerFinder)

    /**
     * Both must be assigned before use: store returns viewModel, and handleEffect and hideKeyboard
     * call navigator, so an earlier read throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: RegisterFeature
    lateinit var navigator: RegisterRouter

    /**
     * Maps whether a rule holds to a tint: true gives green, false gives gray1. For example,
     * tintColorStates(false) is ColorStateList.valueOf(gray1).
     */
    val tintColorStates: (Boolean) -> ColorStateList = { valid ->
        ColorStateList.valueOf(if (valid) greenColor.value else gray1Color.value)
    }

    /**
     * Same mapping for text colors, but the false case uses gray rather than gray1.
     */
    val textColorForState: (Boolean) -> Int = { valid ->
        if (valid) {
            greenColor.value
        } else {
            grayColor.value
        }
    }

    /**
     * scopeFactory is stored as a lambda, so the provider lookup inside it runs only when the
     * lambda is invoked. Each level is tried in turn: nearest ServiceProvider ancestor, activity,
     * application. A null anywhere in one level's chain falls through to the next level, and the
     * exception is thrown only after all three fail.
     */
    override fun injectDependencies() {
        // Dependencies come from the nearest parent fragment, the activity or the application providing them.
        scopeFactory = {
            val fragment = this@RegisterFragment
            val findParent = {
                var current: Fragment? = fragment
                do {
                    // The loop moves up before it tests, so this fragment itself is never checked.
                    // It stops at the first ancestor that implements ServiceProvider, or ends with
                    // null above the top fragment.
                    current = current?.parentFragment
                } while (current != null && current !is ServiceProvider)
                current?.let { current as ServiceProvider }
            }
            EventComponentImpl(
                (findParent()?.services?.getOrNull(ProfileStateDependencies::class.java)
                    ?: (fragment.activity as? ServiceProvider)
                        ?.services?.getOrNull(ProfileStateDependencies::class.java)
                    ?: (fragment.activity?.application as? ServiceProvider)
                        ?.services?.getOrNull(ProfileStateDependencies::class.java)
                    ?: throw IllegalStateException(
                        "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                    )) as ProfileStateDependencies
            )
        }
        // Components are keyed by scopeName. If that scope holds another component type, the
        // cast below throws ClassCastException.
        val component = ServiceRegistry.getOrCreate(scopeName, scopeFactory)
        (component as RegisterComponent).accept(this)
    }

    /**
     * Sets every visibility and enabled flag from the given state on each call. skeletonAdapter
     * must already be assigned, so this must not run before onViewCreated.
     */
    override fun renderState(state: RegisterFeature.State) {
        skeletonAdapter.toggleState(state.isTermsLoading)

        val binding = viewBinding
        // tvAgreeWith and termsError take opposite visibility from isTermsError, so exactly one of
        // them is shown.
        binding.tvAgreeWith.visibility = if (!state.isTermsError) View.VISIBLE else View.GONE

        // all returns true on an empty list, so when state.terms is empty only the five password
        // flags decide. For example, all five flags true with terms [selected, unselected] still
        // leaves the button disabled.
        binding.btnRegister.isEnabled =
            state.isPasswordNotShort &&
                state.isPasswordContainsLetter &&
                state.isPasswordContainsDigit &&
                state.isPasswordContainsSpecialSymbol &&
                state.isPasswordsMatch &&
                state.terms.all { it.isSelected }

        binding.loading.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        binding.termsError.visibility = if (state.isTermsError) View.VISIBLE else View.GONE

        // A new PasswordFormBinder over the binding and this fragment is created on every render
        // and passed to updateState together with the state.
        updateState(state, PasswordFormBinder(binding, this))
    }

    /**
     * Handles one-off results, as opposed to the persistent state that renderState draws.
     */
    override fun handleEffect(result: RegisterFeature.Result) {
        when (result) {
            is RegisterFeature.Result.ValidationError -> {
                val binding = viewBinding
                // Errors are applied in list order, so when two rules write to the same layout,
                // the text written last is the one that stays. The field watchers clear each
                // layout's error on the next edit.
                result.errors.forEach { error ->
                    when (error) {
                        is RegisterFeature.ValidationRule.PasswordRule -> {
                            binding.tilEmail.setErrorText(getString(R.string.incorrect_email))
                        }
                        is RegisterFeature.ValidationRule.NameRule -> {
                            binding.tilName.setErrorText(getString(R.string.name_must_be_greater_than_three))
                        }
                        is RegisterFeature.ValidationRule.EmailRule -> {
                            binding.tilEmail.setErrorText(getString(R.string.its_required_filed))
                        }
                    }
                }
            }
            is RegisterFeature.Result.Failure -> {
                showSnackbar(result.message, null)
            }
            is RegisterFeature.Result.RegisterSuccess -> {
                // The address from result.mail is passed to the navigator to show the success
                // step.
                navigator.showSuccess(result.mail)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            // The listeners get this fragment plus an integer tag, and the tags are distinct. Keep
            // them unique when adding buttons.
            btnAlreadyHaveAcc.setOnClickListener(ClickHandler(this@RegisterFragment, 14))
            btnRegister.setOnClickListener(ClickRouter(this@RegisterFragment, 13))
            btnClose.setOnClickListener(DispatchClickListener(this@RegisterFragment, 12))
            btnHelp.setOnClickListener(FragmentClickListener(this@RegisterFragment, 11))
            termsError.setOnClickListener(ActionClickListener(this@RegisterFragment, 10))
        }

        with(viewBinding) {
            with(ViewUtils) {
                // Caps input at 50 characters for the name and 100 for each password field. The
                // email field gets no cap here.
                etName.setMaxLength(50)
                etPassword.setMaxLength(100)
                etPasswordConfirmation.setMaxLength(100)
            }
            // Each watcher clears its own field's error after any edit. The two password watchers
            // also send the trimmed passwords to the store, so the validation flags update while
            // the user types.
            etName.addTextChangedListener(NameWatcher(this))
            etEmail.addTextChangedListener(EmailWatcher(this))
            etPassword.addTextChangedListener(PasswordWatcher(this@RegisterFragment, this))
            etPasswordConfirmation.addTextChangedListener(PasswordConfirmWatcher(this@RegisterFragment, this))
            etName.onFocusChangeListener = NameFocusListener(this, this@RegisterFragment)
            etEmail.onFocusChangeListener = EmailFocusListener(this, this@RegisterFragment, 1)
            etPassword.onFocusChangeListener = DateTimeFocusListener(this, 3)
        }

        // The default setup and the skeleton both use the same lazily created adapter.
        // skeletonAdapter is reassigned on every view creation, so renderState always toggles the
        // list in the current view.
        RecyclerViewSetup.setupDefault(viewBinding.rvTerms, termsAdapter.value)
        skeletonAdapter = buildRecyclerSkeleton(viewBinding.rvTerms, termsAdapter.value, R.layout.item_term_skeleton, 2)
        // With the animator removed, no item animations run when the terms list changes.
        viewBinding.rvTerms.itemAnimator = null
    }

    /**
     * Returns the injected viewModel, so reading store before injection throws.
     */
    override val store: RegisterFeature
        get() = viewModel

    // The close button (DispatchClickListener kind 12) leaves the screen, as the login screen's does.
    override fun hideKeyboard() {
        navigator.exit()
    }

    // Binds fragment_register, failing on the first missing view.
    private object RegisterBindingFactory : (View) -> FragmentRegisterBinding {

        /**
         * Looks up each view by ID under the root. ll_terms, nsv_register and toolbar are only
         * checked for presence and are not kept in the binding.
         */
        override operator fun invoke(view: View): FragmentRegisterBinding {
            // Returns Nothing, so each elvis branch either yields the view or throws a
            // NullPointerException whose message holds the missing view's resource name.
            fun missing(id: Int): Nothing {
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
            }

            val btnAlreadyHaveAcc = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_already_have_acc)
                ?: missing(R.id.btn_already_have_acc)
            val btnClose = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.btn_close)
                ?: missing(R.id.btn_close)
            val btnHelp = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_help)
                ?: missing(R.id.btn_help)
            val btnRegister = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_register)
                ?: missing(R.id.btn_register)
            val etEmail = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.et_email)
                ?: missing(R.id.et_email)
            val etName = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.et_name)
                ?: missing(R.id.et_name)
            val etPassword = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.et_password)
                ?: missing(R.id.et_password)
            val etPasswordConfirmation = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.et_password_confirmation)
                ?: missing(R.id.et_password_confirmation)
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_terms)
                ?: missing(R.id.ll_terms)
            val loading = ViewBindings.findChildViewById<FullScreenLoading>(view, R.id.loading)
                ?: missing(R.id.loading)
            ViewBindings.findChildViewById<NestedScrollView>(view, R.id.nsv_register)
                ?: missing(R.id.nsv_register)
            val rvTerms = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_terms)
                ?: missing(R.id.rv_terms)
            val termsError = ViewBindings.findChildViewById<SmallErrorState>(view, R.id.termsError)
                ?: missing(R.id.termsError)
            val tilEmail = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.til_email)
                ?: missing(R.id.til_email)
            val tilName = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.til_name)
                ?: missing(R.id.til_name)
            val tilPassword = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.til_password)
                ?: missing(R.id.til_password)
            val tilPasswordConfirm = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.til_password_confirm)
                ?: missing(R.id.til_password_confirm)
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.toolbar)
                ?: missing(R.id.toolbar)
            val tvAgreeWith = ViewBindings.findChildViewById<TextView>(view, R.id.tv_agree_with)
                ?: missing(R.id.tv_agree_with)
            val tvDigitsCondition = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_digits_condition)
                ?: missing(R.id.tv_digits_condition)
            val tvLatinCharactersCondition = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_latin_characters_condition)
                ?: missing(R.id.tv_latin_characters_condition)
            val tvLengthCondition = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_length_condition)
                ?: missing(R.id.tv_length_condition)
            val tvPasswordsMatch = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_passwords_match)
                ?: missing(R.id.tv_passwords_match)
            val tvSymbolCondition = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_symbol_condition)
                ?: missing(R.id.tv_symbol_condition)

            // The root must be a RelativeLayout, or this cast throws ClassCastException. The
            // arguments are passed by position, so their order must match the binding constructor.
            return FragmentRegisterBinding(
                view as RelativeLayout,
                btnAlreadyHaveAcc,
                btnClose,
                btnHelp,
                btnRegister,
                etEmail,
                etName,
                etPassword,
                etPasswordConfirmation,
                loading,
                rvTerms,
                termsError,
                tilEmail,
                tilName,
                tilPassword,
                tilPasswordConfirm,
                tvAgreeWith,
                tvDigitsCondition,
                tvLatinCharactersCondition,
                tvLengthCondition,
                tvPasswordsMatch,
                tvSymbolCondition
            )
        }
    }

    // Walks up the parent fragments, then falls back to the activity.
    private object IntercomListenerFinder : (Fragment) -> OpenIntercomListener {

        /**
         * The sequence starts at the parent, so the fragment itself is never tested, and the
         * nearest implementing ancestor wins. A fragment with no parent gives an empty sequence
         * and goes straight to the activity.
         */
        override operator fun invoke(param: Fragment): OpenIntercomListener {
            return generateSequence(
                param.getParentFragment(),
                Fragment::getParentFragment
            ).find { it is OpenIntercomListener } as? OpenIntercomListener
                ?: param.activity
                    ?.let { it as? OpenIntercomListener }
                ?: throw IllegalStateException(
                    "Can't find suitable ${OpenIntercomListener::class.java.simpleName} for $param"
                )
        }
    }
}
