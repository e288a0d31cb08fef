/*
 * Shows a survey as a selectable list, with an optional comment field and a send button, driven by
 * an injected SurveyFeature store. inject() gets or creates a component from ServiceRegistry,
 * using a SurveyContext found on a parent fragment, the activity or the application, and lets that
 * component inject this fragment. onViewCreated turns clicks into store intents and fills in the
 * title and description from the survey argument. renderState redraws the list, comment field and
 * button from each state, and handleNews reacts to one-off send results.
 */
package app.inject.survey

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import app.binding.FragmentSurveyBinding
import app.ui.MemoizedFunction as FragmentArgument
import app.databinding.StatefulItemHolder
import app.terms.ui.StatefulFilter
import app.ui.adapters.ItemEquality
import app.ui.adapters.ItemInflater
import app.ui.adapters.ObjectEqualityComparator
import app.ui.adapters.StatefulBinderFactory
import app.ui.adapters.SurveyItemBinder
import app.ui.postAnimation
import app.ui.postShowIme
import app.view2.ScreenView
import com.landedor.entity.Stateful
import com.landedor.entity.anySelected
import com.landedor.entity.survey.IdText
import com.landedor.entity.survey.Survey
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import recycler.RecyclerViewSetup
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import landedor.com.R

class SurveyFeedbackFragment :
    ElmFragment<SurveyFeature.State, SurveyFeature.Intent2, SurveyFeature.Result>(R.layout.fragment_survey) {

    @Inject
    override lateinit var store: SurveyFeature

    @Inject
    lateinit var progressController: ScreenView

    private val survey: Survey by FragmentArgument { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_survey")
        // Only a wrong type fails here; a missing argument (null) fails at the non-null cast below
        // instead.
        if (value != null && value !is Survey) {
            throw ClassCastException("Property arg_survey has different class type")
        }
        value as Survey
    }

    /**
     * Built together with the fragment, so it exists before any view; a click on an item sends
     * SelectItem with that item.
     */
    private val adapter = ListAdapter(
        BindingDelegate<Stateful<IdText>, StatefulItemHolder>(
            StatefulFilter,
            ItemInflater(),
            { inflater, parent -> SurveyItemBinder()(inflater, parent) as StatefulItemHolder },
            ItemEquality,
            ObjectEqualityComparator,
            { _, _ -> null },
            StatefulBinderFactory {
                // Reads store at click time, because store is lateinit and still unset when this
                // adapter is built with the fragment.
                store.accept(SurveyFeature.Intent2.SelectItem(it))
            }
        )
    )
    private val viewBinding by FragmentViewBindingDelegate(this, FragmentSurveyBinding::bind)

    override fun inject() {
        // The survey is read inside the lambda, so the argument is accessed only when the factory
        // actually runs.
        scopeFactory = {
            val currentSurvey = survey
            val fragment: Fragment = this
            // Dependencies come from the nearest parent fragment, then the activity, then the application
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is ServiceProvider) {
                // Stops at the first ancestor that is a ServiceProvider; if that one has no
                // SurveyContext, the lookup falls through to the activity rather than to higher
                // fragments.
                parentFragment = parentFragment.parentFragment
            }
            val dependencies = (parentFragment as? ServiceProvider)?.dependencies
                ?.getOrNull(SurveyContext::class.java)
                ?: (fragment.activity as? ServiceProvider)?.dependencies
                    ?.getOrNull(SurveyContext::class.java)
                ?: (fragment.activity?.application as? ServiceProvider)?.dependencies
                    ?.getOrNull(SurveyContext::class.java)
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                )
            SurveyComponentFactory(dependencies as SurveyContext, currentSurvey)
        }
        // The result must be a SurveyHandler, or this cast throws ClassCastException.
        val component = ServiceRegistry.getOrCreate(componentKey(), scopeFactory)
        (component as SurveyHandler).dispatch(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.btnSend.setOnClickListener {
            // The text is null when the input layout has no EditText, and Send carries that null
            // to the store.
            store.accept(SurveyFeature.Intent2.Send(viewBinding.tilImprovement.editText?.text?.toString()))
        }
        viewBinding.toolbar.setNavigationOnClickListener { hideKeyboard() }
        viewBinding.tvTitle.text = survey.name
        viewBinding.tvDescription.text = survey.description
        viewBinding.rvItems.apply {
            RecyclerViewSetup.setupDefault(this, this@SurveyFeedbackFragment.adapter)
            itemAnimator = null
        }
    }

    override fun hideKeyboard() {
        progressController.showLoading()
    }

    /**
     * Failure shows its message in a snackbar; Success shows a fixed message and then runs
     * hideKeyboard.
     */
    override fun handleNews(result: SurveyFeature.Result) {
        when (result) {
            is SurveyFeature.Result.Failure -> {
                showSnackbar(result.message, null)
            }
            SurveyFeature.Result.Success -> {
                showMessage(R.string.success_improvement_message)
                hideKeyboard()
            }
        }
    }

    override fun renderState(state: SurveyFeature.State) {
        adapter.setItems(state.surveyItems)
        val binding = viewBinding
        // The comment field depends only on the last item. For example, with items [A, B, Other]
        // and Other selected, the condition is true, the field animates with a scroll-to-bottom
        // action, and the keyboard is requested below.
        binding.tilImprovement.postAnimation(
            state.surveyItems.lastOrNull()?.isSelected == true,
            SurveyBindingAction(binding)
        )

        // The comment field opens with the last variant selected, and the keyboard comes up for it.
        if (state.surveyItems.lastOrNull()?.isSelected == true) {
            binding.tilImprovement.postShowIme()
        }

        // Send stays disabled until at least one item is selected; the loading flag comes straight
        // from the state.
        binding.btnSend.isEnabled = state.surveyItems.anySelected
        binding.btnSend.setLoading(state.isLoading)
    }

    companion object
}
