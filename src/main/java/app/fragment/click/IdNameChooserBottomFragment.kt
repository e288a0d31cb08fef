/*
 * Bottom sheet that lists IdName rows with a selected flag, flips a row's flag on each tap and
 * reports the result when dismissed. The working list lives in the fragment arguments: newInstance
 * stores it under "arg_data", data reads it back, and onItemClick writes each change there.
 * Because of this, onCreate restores the latest selection after recreation. On dismissal, the
 * request code and the selection go to an IdNameChooserListener found among the parent fragments
 * or, failing that, the activity.
 */
package app.fragment.click

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.MemoizedFunction
import app.ui.SectionBuilder
import app.ui.adapters.SelectableIdNameHolderFactory
import app.ui.adapters.StatefulBinder
import app.ui.adapters.StatefulPredicate2
import app.ui.adapters.ValueEqualityPairFunctionF
import app.ui.adapters.ValueEqualityPairFunctionJ
import androidx.core.os.bundleOf
import app.databinding.IdNameHolder
import com.landedor.entity.Stateful
import com.landedor.entity.items
import com.landedor.entity.selected
import com.landedor.entity.services.jets.IdName
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.jet_rental.databinding.FragmentIdNameChooserBinding
import kotlinx.parcelize.Parcelize
import recycler.setup
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import ui.sheet.BaseBottomSheetDialog
import landedor.com.R

class IdNameChooserBottomFragment :
    BaseBottomSheetDialog(R.layout.fragment_id_name_chooser) {

    /**
     * Throws ClassCastException when "arg_data" holds another type; a missing argument also fails,
     * on the cast to the non-null Data.
     */
    private val data: Data by MemoizedFunction { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_data")
        if (value != null && value !is Data) {
            throw ClassCastException("Property arg_data has different class type")
        }
        value as Data
    }

    private val listener: IdNameChooserListener by MemoizedFunction { fragment: Fragment ->
        // Look for a listener among the parent fragments, then fall back to the activity
        var parent: Fragment? = fragment.parentFragment
        // Climbs one level per pass and stops at the first listener or at the ancestor that has no
        // parent. With no parent fragment at all, parent stays null and the activity is checked
        // instead; if the activity is not a listener either, IllegalStateException is thrown.
        while (parent !is IdNameChooserListener) {
            parent = parent?.parentFragment
            if (parent?.parentFragment == null) break
        }
        if (parent is IdNameChooserListener) {
            parent
        } else {
            if (fragment.activity !is IdNameChooserListener) {
                throw IllegalStateException(
                    "Can't find suitable ${IdNameChooserListener::class.java.simpleName} for $fragment"
                )
            }
            fragment.activity as IdNameChooserListener
        }
    }

    /**
     * Rows are bound through StatefulBinder, which is given onItemClick as the click handler.
     */
    private val adapter = ListAdapter(
        BindingDelegate<Stateful<IdName>, IdNameHolder>(
            SelectableIdNameHolderFactory,
            { StatefulPredicate2()(it) == true },
            ValueEqualityPairFunctionF,
            ValueEqualityPairFunctionJ,
            { _, _ -> null },
            { helper, item -> StatefulBinder(::onItemClick)(helper, item) }
        )
    )

    private val viewBinding by FragmentViewBindingDelegate(this, FragmentIdNameChooserBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter.setItems(data.items)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, including the close button, so the listener is told even if
        // nothing changed.
        listener.onIdNamesChosen(
            data.requestCode,
            chosenItems.selected.items
        )
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            rvItems.setup(adapter)
            rvItems.addItemDecoration(
                SectionBuilder.createDivider(requireContext(), 0, 0, R.color.dividerColor, 0)
            )
            // With no item animator, each setItems call after a tap redraws the rows without
            // change animations.
            rvItems.itemAnimator = null
            btnClose.setOnClickListener { dismiss() }
            tvTitle.text = getString(data.titleRes)
        }
    }

    // The list holds only this sheet's rows.
    @Suppress("UNCHECKED_CAST")
    private val chosenItems: List<Stateful<IdName>>
        get() = adapter.items as List<Stateful<IdName>>

    /**
     * Rebuilds the list with isSelected flipped on every row whose id matches. For example, rows
     * 1, 2 and 3 with row 2 selected, and id 2 clicked, leave no row selected. The new list then
     * replaces the adapter items and the stored Data, keeping titleRes and requestCode.
     */
    private fun onItemClick(id: Int) {
        val items = chosenItems.map {
            if (it.item.id == id) it.copy(isSelected = !it.isSelected) else it
        }
        adapter.setItems(items)
        arguments = bundleOf("arg_data" to Data(data.titleRes, items, data.requestCode))
    }

    /**
     * Parcelable so the whole chooser state can be stored in the arguments Bundle.
     */
    @Parcelize
    data class Data(
        val titleRes: Int,
        val items: List<Stateful<IdName>>,
        val requestCode: Int
    ) : Parcelable

    companion object {
        fun newInstance(
            titleRes: Int,
            items: List<Stateful<IdName>>,
            requestCode: Int
        ) =
            IdNameChooserBottomFragment().apply {
                arguments = bundleOf(
                    "arg_data" to Data(
                        titleRes = titleRes,
                        items = items,
                        requestCode = requestCode
                    )
                )
            }
    }
}
