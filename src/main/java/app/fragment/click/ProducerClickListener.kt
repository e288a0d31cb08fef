package app.fragment.click

import android.view.View
import com.landedor.entity.toStateful
import landedor.com.R

/**
 * The jet filters' producer row: opens the chooser over all producers with the picked ones
 * checked; it answers with request code 2 (as the class row does with 1).
 */
class ProducerClickListener(private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = target as JetFiltersFragment
        IdNameChooserBottomFragment.newInstance(
            R.string.jet_producer,
            fragment.producers.toStateful(
                IdInListBiPredicate(fragment.selectedProducers.map { it.id })
            ),
            2
        ).dismissFragment(fragment.childFragmentManager)
    }
}
