/*
 * Shows a bottom sheet that asks the user to confirm adding collateral, filled from two fragment
 * arguments: the amount text under arg_amount and an LtvCalculation under arg_ltv_calculation.
 * Confirm runs dismissAction and then closes the sheet; Cancel only closes it. The caller must
 * assign dismissAction for Confirm to do more than close, because its default does nothing.
 */
package app.loan.collateral

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.landedor.entity.services.loans.LtvCalculation
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.loan_detail.databinding.BottomFragmentConfirmCollateralAddingBinding
import app.ui.ArgumentDelegate
import app.ui.CommonUtils
import ui.sheet.BaseBottomSheetDialog
import landedor.com.R

class ConfirmCollateralAddingFragment : BaseBottomSheetDialog(R.layout.bottom_fragment_confirm_collateral_adding){
	// Reads the argument, failing when it is missing or holds another type
	val amountCurrency: String by ArgumentDelegate { fragment: Fragment ->
		val value = fragment.arguments?.get("arg_amount")
		if (value != null && value !is String) {
			throw ClassCastException("Property arg_amount has different class type")
		}
		// A null value passes the check above but fails at this cast, because the target type is
		// non-null.
		value as String
	}
	val ltvCalculation: LtvCalculation by ArgumentDelegate { fragment: Fragment ->
		val value = fragment.arguments?.get("arg_ltv_calculation")
		if (value != null && value !is LtvCalculation) {
			throw ClassCastException("Property arg_ltv_calculation has different class type")
		}
		value as LtvCalculation
	}
	
	
	private val viewBinding by FragmentViewBindingDelegate(this, BottomFragmentConfirmCollateralAddingBinding::bind)
	
	//region Actions
	var dismissAction: () -> Unit = {}
	//endregion
	
	override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		with(viewBinding){
			btnCancel.setOnClickListener { dismiss() }
			btnConfirm.setOnClickListener {
				// The caller's action runs before the sheet is dismissed, and the Cancel button
				// never runs it.
				dismissAction()
				dismiss()
			}
			// The current and new LTV are each rounded to two places before being formatted as a
			// percent.
			tvCurrentLtv.value = getString(
				R.string.value_percent,
				CommonUtils.roundFloat(ltvCalculation.ltv, 2).toString()
			)
			// The difference is shown exactly as prettyDiff supplies it, without rounding.
			tvLtvChangingAfterAdd.value = ltvCalculation.prettyDiff
			tvNewLtv.value = getString(
				R.string.value_percent,
				CommonUtils.roundFloat(ltvCalculation.newLtv, 2).toString()
			)
			tvAmount.value = amountCurrency
		}
	}
	
	companion object
}
