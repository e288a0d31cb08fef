// Stand-in for the identity-verification SDK's base of its own activities (the SDK is a third-party
// verification service that no package registry serves), such as the video selfie: the activity shows
// its layout with its view model, gets the running session's service locator (the host's), refuses
// touches through overlays, and shows the service's texts by resource.
package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import app.ui2.ResourceText
import ui.ErrorRepository
import ui.ImageAssets

abstract class BaseActivity<VM : ViewModel> : AppCompatActivity() {

    abstract fun getViewModel(): VM

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
    }

    fun getServiceLocator(): ErrorRepository = checkNotNull(ImageAssets.serviceLocator) { "No verification session is running" }

    fun enableTapjackingProtection() {
        window.decorView.filterTouchesWhenObscured = true
    }

    /** The service's string of that resource's name, else the app's. */
    fun getLocalizedString(id: Int): String = ResourceText.s[resources.getResourceEntryName(id)] ?: getString(id)
}
