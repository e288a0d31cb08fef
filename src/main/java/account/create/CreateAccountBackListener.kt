package account.create

import android.view.View

/**
 * The create-account toolbar's back arrow (moved out of app.ui.clicks.FragmentClickListener,
 * whose kind 7 this was). It called a createAccount() the fragment lacks; the arrow leaves the
 * screen through the fragment's onBackPressed (router exit).
 */
class CreateAccountBackListener(private val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        val fragment = target as CreateAccountFragment
        fragment.onBackPressed()
    }
}
