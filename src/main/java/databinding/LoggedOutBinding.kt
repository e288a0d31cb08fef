/*
 * Holds the logged-out screen's buttons, tab layout, pager and root, all passed in already found.
 * It does no lookup of its own, and getRoot returns rootView.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout

/**
 * Views of fragment_logged_out; LoggedOutBinder finds them.
 */
class LoggedOutBinding(
    val btnLogin: MaterialButton,
    val btnSignUp: MaterialButton,
    val tabLayout: TabLayout,
    val pager: ViewPager2,
    val rootView: LinearLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
