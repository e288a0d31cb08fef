/*
 * Base activity with a CancelListener role that names its fragment container through containerId.
 */
package app.base

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.CancelListener

abstract class ContainerActivity : AppCompatActivity(), CancelListener {

    @get:IdRes
    abstract val containerId: Int
}
