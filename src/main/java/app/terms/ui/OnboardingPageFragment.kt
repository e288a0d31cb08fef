/*
 * Shows one onboarding page from the title, description and drawable ID that LoggedOutFragment's
 * pager adapter puts in its arguments. Each value is read from the arguments bundle. The view is
 * inflated from a fixed layout and bound through OnboardingPageBinder, then the texts and image
 * are set.
 */
package app.terms.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landedor.global.utils.FragmentViewBindingDelegate
import app.ui.MemoizedFunction
import landedor.com.R

class OnboardingPageFragment : Fragment() {

    /**
     * A missing argument makes the cast of null to String throw NullPointerException, and a value
     * of another type throws ClassCastException. The same applies to the other two arguments.
     */
    private val title by MemoizedFunction<Fragment, String> {
        val value = it.arguments?.get("arg_title")
        if (value != null && value !is String) {
            throw ClassCastException("Property arg_title has different class type")
        }
        value as String
    }
    private val description by MemoizedFunction<Fragment, String> {
        val value = it.arguments?.get("arg_description")
        if (value != null && value !is String) {
            throw ClassCastException("Property arg_description has different class type")
        }
        value as String
    }
    private val drawableRes by MemoizedFunction<Fragment, Int> {
        val value = it.arguments?.get("arg_drawable")
        if (value != null && value !is Int) {
            throw ClassCastException("Property arg_drawable has different class type")
        }
        value as Int
    }
    private val viewBinding by FragmentViewBindingDelegate(this, OnboardingPageBinder)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached to the container here, because the fragment manager adds the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_logged_out_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.run {
            subtitleView.text = title
            titleView.text = description
            imageView.setImageResource(drawableRes)
        }
    }

    companion object
}
