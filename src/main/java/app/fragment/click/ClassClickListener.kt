package app.fragment.click

import android.view.View
import com.landedor.entity.toStateful
import landedor.com.R

/**
 * The jet filters' class row (kind 27 of ClickActionListener, moved here): opens the chooser over
 * all classes with the picked ones checked; it answers with request code 1.
 */
class ClassClickListener(private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = target as JetFiltersFragment
        // The chooser gets a predicate over the ids of the picked classes.
        IdNameChooserBottomFragment.newInstance(
            R.string.jet_class,
            fragment.classes.toStateful(
                IdInListBiPredicate(fragment.selectedClasses.map { it.id })
            ),
            1
        ).dismissFragment(fragment.childFragmentManager)
    }
}
