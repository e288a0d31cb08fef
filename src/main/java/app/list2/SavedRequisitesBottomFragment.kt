/*
 * Shows a bottom sheet of saved requisites taken from the fragment arguments and hands the picked
 * one's details to a Listener before closing. injectDependencies builds a ListComponent from the
 * nearest SavedRequisitesDependencies plus the side and requisites arguments, and that component
 * then injects this fragment. Item taps reach feature as OnRequisiteClick events. renderState
 * draws each State's list, and handleNews reacts to one-off LoadResult values. Because feature is
 * lateinit, store and the click callback fail until it has been assigned.
 */
package app.list2

import app.ui.adapters.ItemInflaterProviderAlt
import app.ui.adapters.LoadableBindingFunction
import app.ui.adapters.LoadableCheck
import app.ui.adapters.LoadingComparator
import app.ui.adapters.RequisiteIdComparator
import app.ui.adapters.RequisiteSmallInflater
import app.ui.adapters.UnitResultFunction
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import com.landedor.entity.withdrawal.RequisiteSmall
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import recycler.addItemDecoration
import recycler.setup
import requisitesbinding.FragmentSavedRequisitesBottomBinding
import ui.sheet.MviFragment
import app.account.model.AccountType as TransferSide
import app.ui.ArgumentDelegate as FragmentProperty
import app.ui.SectionBuilder
import landedor.com.R

class SavedRequisitesBottomFragment :
    MviFragment<SavedRequisitesFeature.State, SavedRequisitesFeature.LoadResult>(R.layout.fragment_saved_requisites_bottom) {

    /**
     * Receives the details map of the requisite the user picked.
     */
    interface Listener {
        fun onRequisitesSaved(requisites: Map<String, String>)
    }

    /**
     * Throws ClassCastException only when the argument exists but is not a List. Element types go
     * unchecked, and an absent argument fails at the final cast to the non-null type.
     */
    private val requisites: List<RequisiteSmall> by FragmentProperty { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_requisites")
        if (value != null && value !is List<*>) {
            throw ClassCastException("Property arg_requisites has different class type")
        }
        @Suppress("UNCHECKED_CAST")
        value as List<RequisiteSmall>
    }

    /**
     * Same checks as requisites, against TransferSide.
     */
    private val side: TransferSide by FragmentProperty { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_side")
        if (value != null && value !is TransferSide) {
            throw ClassCastException("Property arg_side has different class type")
        }
        value as TransferSide
    }

    lateinit var feature: SavedRequisitesFeature

    override val store: SavedRequisitesFeature
        get() = feature

    // Looks up the listener among the parent fragments, then falls back to the activity.
    private val listener: Listener by FragmentProperty { fragment: Fragment ->
        var current: Fragment? = fragment.parentFragment
        // Trace with parent A inside root B: A is tested first, then the loop steps to B and
        // breaks because B has no parent, and B is tested below. With no parent fragment at all,
        // current becomes null and the activity is used.
        while (current !is Listener) {
            current = current?.parentFragment
            if (current?.parentFragment == null) break
        }
        if (current is Listener) {
            current
        } else {
            if (fragment.activity !is Listener) {
                throw IllegalStateException("Can't find suitable ${Listener::class.java.simpleName} for $fragment")
            }
            fragment.activity as Listener
        }
    }

    private val viewBinding: FragmentSavedRequisitesBottomBinding by FragmentViewBindingDelegate(this, FragmentSavedRequisitesBottomBinding::bind)

    private val adapter: ListAdapter = ListAdapter(
        BindingDelegate(
            RequisiteSmallInflater,
            LoadableCheck,
            RequisiteIdComparator,
            LoadingComparator,
            UnitResultFunction,
            LoadableBindingFunction {
                // Runs on every item click, so feature must be assigned before any item is
                // clicked.
                feature.accept(
                    SavedRequisitesFeature.Event.OnRequisiteClick(it)
                )
            },
            ItemInflaterProviderAlt
        )
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.rvRequisites.setup(adapter) {
            addItemDecoration(
                SectionBuilder.createDivider(requireContext(), thickness = 24)
            )
        }
    }

    /**
     * The empty text is visible only for an empty list, and the list is resubmitted on every
     * state.
     */
    override fun renderState(state: SavedRequisitesFeature.State) {
        with(viewBinding.tvEmpty) {
            visibility = if (state.list.isEmpty()) View.VISIBLE else View.GONE
        }
        adapter.submitList(state.list)
    }

    /**
     * A failure only shows the message and keeps the sheet open for another pick.
     */
    override fun handleNews(news: SavedRequisitesFeature.LoadResult) {
        when (news) {
            is SavedRequisitesFeature.LoadResult.RequisiteLoaded -> {
                listener.onRequisitesSaved(news.details)
                dismiss()
            }

            is SavedRequisitesFeature.LoadResult.Failure -> showSnackbar(news.message)
        }
    }

    override fun injectDependencies() {
        // side and requisites are read when this lambda runs, not when it is assigned, so missing
        // arguments surface then. The search stops at the first ServiceProvider parent. If that
        // provider yields null for SavedRequisitesDependencies, the activity and then the
        // application are tried, and the exception is thrown only when none of them yields a
        // result.
        scopeProvider = {
            val transferSide = side
            val requisiteList = requisites
            val fragment: Fragment = this
            // Dependencies come from the nearest provider: parent fragments, then activity, then application.
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is ServiceProvider) {
                parentFragment = parentFragment.parentFragment
            }
            val dependencies = (parentFragment as? ServiceProvider)?.services
                ?.let { getOrNull(it, SavedRequisitesDependencies::class.java) }
                ?: (fragment.activity as? ServiceProvider)?.services
                    ?.let { getOrNull(it, SavedRequisitesDependencies::class.java) }
                ?: (fragment.activity?.application as? ServiceProvider)?.services
                    ?.let { getOrNull(it, SavedRequisitesDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                )

            ListComponent(dependencies as SavedRequisitesDependencies, transferSide, requisiteList)
        }
        // The registry's result is cast, so a component of another type under scopeName2 throws
        // ClassCastException here.
        val component = ServiceRegistry.getOrCreate(scopeName2, scopeProvider) as SavedRequisitesComponent
        component.inject(this)
    }

    companion object

}
