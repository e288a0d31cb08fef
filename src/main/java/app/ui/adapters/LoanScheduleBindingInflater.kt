/*
 * Builds a LoanScheduleBinding for one schedule row. item_loan_schedule_payment is inflated
 * without attaching to the container, and ten child views are looked up by id in a fixed order:
 * three barriers, the pay button, the counter card, the paid icon and four text views. Each lookup
 * is followed by a null check that throws NullPointerException naming the missing id, so the first
 * absent view aborts the build. The root and seven of the found views then go positionally into
 * the binding's constructor.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.LoanScheduleBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import landedor.com.R

// Inflates item_loan_schedule_payment; the barriers are only checked for presence.
internal val LoanScheduleBindingInflater: (LayoutInflater, ViewGroup) -> LoanScheduleBinding = { inflater, container ->
    inflater.inflate(R.layout.item_loan_schedule_payment, container, false).let { view ->
        val barrierPaymentBlockView = R.id.barrier_payment_block
        // findChildViewById gives null for an absent id rather than throwing, hence the explicit
        // check after every lookup.
        val tvBarrierBlockView = ViewBindings.findChildViewById<Barrier>(view, barrierPaymentBlockView)
        if (tvBarrierBlockView == null) {
            // getResourceName runs only on the failure path, turning the numeric id into a
            // readable name for the message.
            val id = view.resources.getResourceName(barrierPaymentBlockView)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }
        val barrierRightView = R.id.barrier_right
        val tvBarrierView = ViewBindings.findChildViewById<Barrier>(view, barrierRightView)
        if (tvBarrierView == null) {
            val id = view.resources.getResourceName(barrierRightView)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }
        val barrierStatusesView = R.id.barrier_statuses
        val tvBarrierStatusesView = ViewBindings.findChildViewById<Barrier>(view, barrierStatusesView)
        if (tvBarrierStatusesView == null) {
            val id = view.resources.getResourceName(barrierStatusesView)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }
        val nameMaterialButton = R.id.btn_pay
        val tvBtnPayView = ViewBindings.findChildViewById<MaterialButton>(view, nameMaterialButton)
        if (tvBtnPayView == null) {
            val id = view.resources.getResourceName(nameMaterialButton)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }
        val cvCounterView = R.id.cv_counter
        val tvCvCounterView = ViewBindings.findChildViewById<MaterialCardView>(view, cvCounterView)
        if (tvCvCounterView == null) {
            val id = view.resources.getResourceName(cvCounterView)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }
        val payedView = R.id.iv_payed
        val tvPayedView = ViewBindings.findChildViewById<ImageView>(view, payedView)
        if (tvPayedView == null) {
            val id = view.resources.getResourceName(payedView)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }
        // The four text views follow: amount, counter, deadline and paid, each checked the same
        // way.
        val amountViewId = R.id.tv_amount
        val tvAmountView = ViewBindings.findChildViewById<TextView>(view, amountViewId)
        if (tvAmountView == null) {
            val id = view.resources.getResourceName(amountViewId)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }
        val counterViewId = R.id.tv_counter
        val tvCounterView = ViewBindings.findChildViewById<TextView>(view, counterViewId)
        if (tvCounterView == null) {
            val id = view.resources.getResourceName(counterViewId)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }
        val deadlineViewId = R.id.tv_deadline
        val tvDeadlineView = ViewBindings.findChildViewById<TextView>(view, deadlineViewId)
        if (tvDeadlineView == null) {
            val id = view.resources.getResourceName(deadlineViewId)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }
        val paidViewId = R.id.tv_paid
        val tvPaidView = ViewBindings.findChildViewById<TextView>(view, paidViewId)
        if (tvPaidView == null) {
            val id = view.resources.getResourceName(paidViewId)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }
        // The cast requires the layout's root to be a ConstraintLayout, else it throws
        // ClassCastException. Argument order is pay button, counter card, paid icon, amount,
        // counter, deadline, paid text; if the binding's constructor changes, this order must
        // follow it.
        LoanScheduleBinding(
            view as ConstraintLayout,
            tvBtnPayView,
            tvCvCounterView,
            tvPayedView,
            tvAmountView,
            tvCounterView,
            tvDeadlineView,
            tvPaidView,
        )
    }
}
