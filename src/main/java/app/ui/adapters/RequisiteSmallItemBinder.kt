/*
 * Binds a requisite row wrapped in Loadable. The name and bank account go to the two text views,
 * the progress bar shows only while loading, and the click listener reports the requisite's id.
 */
package app.ui.adapters

import android.view.View
import app.databinding.RequisiteSmallBinding
import com.landedor.entity.Loadable
import com.landedor.entity.withdrawal.RequisiteSmall
import ui.binding.ViewBindingHelper

class RequisiteSmallItemBinder(
    private val adapter: ViewBindingHelper<Loadable<RequisiteSmall>, RequisiteSmallBinding>,
    private val onClick: (id: Int) -> Unit
) : (RequisiteSmallBinding, Loadable<RequisiteSmall>) -> Unit
{
    override fun invoke(binding: RequisiteSmallBinding, loadable: Loadable<RequisiteSmall>) {
        adapter.setClickListener(RequisiteSmallClickHandler(onClick, loadable))

        binding.tvName.setText(loadable.item.name)

        binding.tvDescription.setText(loadable.item.bank_account)

        // GONE when not loading, so the progress bar takes no space in the row.
        binding.pbLoading.visibility = if (loadable.isLoading) View.VISIBLE else View.GONE
    }
}
