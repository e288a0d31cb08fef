package app.inject.survey

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import app.binding.FragmentSurveyBinding
import app.ui.FragmentArgument
import app.ui.adapters.ItemEquality
import app.ui.adapters.ItemInflater
import app.ui.adapters.NoOpBinder2
import app.ui.adapters.NoOpRecycler
import app.ui.adapters.ObjectEqualityComparator
import app.ui.adapters.StatefulBinderFactory
import app.ui.adapters.StatefulFilter
import app.ui.adapters.SurveyItemBinder
import app.ui.postAnimation
import app.ui.postShowIme
import app.view2.ScreenView
import com.landedor.entity.getAnySelected
import com.landedor.entity.survey.Survey
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import recycler.RecyclerViewSetup
import ui.binding.ListAdapter
import landedor.com.R

class SurveyFeedbackFragment :
    ElmFragment<SurveyFeature.Result, SurveyFeature.State2>(R.layout.fragment_survey) {

    @Inject
    lateinit var store: SurveyFeature

    @Inject
    lateinit var progressController: ScreenView

    /**
     * Reads "arg_survey" from arguments. A value of another type throws ClassCastException naming
     * the key, and a missing value fails the cast to non-null Survey.
     */
    private val survey: Survey by FragmentArgument { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_survey")
        if (value != null && value !is Survey) {
            throw ClassCastException("Property arg_survey has different class type")
        }
        value as Survey
    }

    private val adapter = ListAdapter(
        SurveyItemBinder(
            ItemInflater,
            StatefulFilter(),
            ItemEquality,
            ObjectEqualityComparator,
            NoOpBinder2,
            StatefulBinderFactory {
                // Goes through provideStore() at click time, because store is lateinit and still
                // unset when this adapter is built with the fragment.
                provideStore().accept(SurveyFeature.Intent2.SelectItem(it))
            },
            NoOpRecycler
        )
    )
    private val viewBinding by FragmentViewBindingDelegate(this, FragmentSurveyBinding::bind)

    override fun inject() {
        // survey is read inside the factory, so arguments must already be set whenever the factory
        // runs.
        componentFactory = {
            val currentSurvey = survey
            val fragment: Fragment = this
            // Dependencies come from the nearest parent fragment, then the activity, then the application
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is ServiceProvider) {
                // Stops at the first ServiceProvider ancestor. Reaching the root leaves null, so
                // the lookup falls through to the activity.
                parentFragment = parentFragment.parentFragment
            }
            val dependencies = (parentFragment as? ServiceProvider)?.dependencies
                ?.getOrNull(SurveyDependencies::class.java)
                ?: (fragment.activity as? ServiceProvider)?.dependencies
                    ?.getOrNull(SurveyDependencies::class.java)
                ?: (fragment.activity?.application as? ServiceProvider)?.dependencies
                    ?.getOrNull(SurveyDependencies::class.java)
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                )
            SurveyComponentImpl(dependencies as SurveyDependencies, currentSurvey)
        }
        // inject fills the lateinit store and progressController used by provideStore and
        // hideKeyboard.
        val component = ServiceRegistry.getOrCreate(componentKey(), componentFactory)
        (component as SurveyComponent).inject(this)
    }

    override fun provideStore(): SurveyFeature = store

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.btnSend.setOnClickListener { provideStore().accept(SurveyFeature.Intent2.RequestSend) }
        viewBinding.toolbar.setNavigationOnClickListener { hideKeyboard() }
        viewBinding.tvTitle.text = survey.name
        viewBinding.tvDescription.text = survey.description
        viewBinding.rvItems.apply {
            RecyclerViewSetup.setupDefault(this, adapter)
            // No animator, so replacing items on every render does not animate rows.
            itemAnimator = null
        }
    }

    override fun hideKeyboard() {
        progressController.showLoading()
    }

    override fun handleResult(result: SurveyFeature.Result) {
        when (result) {
            is SurveyFeature.Result.Failure -> {
                // Only a snackbar without an action. isLoading and the items are left for
                // renderState to update.
                showSnackbar(result.message, null)
            }
            SurveyFeature.Result.Success -> {
                showMessageRes(R.string.success_improvement_message)
                hideKeyboard()
            }
        }
    }

    override fun renderState(state: SurveyFeature.State2) {
        adapter.setItems(state.surveyItems)
        val binding = viewBinding
        binding.tilImprovement.postAnimation(
            ay.a0_2.F(state.surveyItems)?.isSelected == true,
            SurveyBindingAction(binding)
        )

        // A null result counts as not selected, so the keyboard is requested then too.
        if (ay.a0_2.F(state.surveyItems)?.isSelected != true) {
            binding.tilImprovement.postShowIme()
        }

        // Sending needs at least one selected item. Enabled and loading are set independently.
        binding.btnSend.isEnabled = state.surveyItems.getAnySelected()
        binding.btnSend.isLoading = state.isLoading
    }

    companion object
}
