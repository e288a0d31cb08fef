package app.nav

import android.content.Intent
import android.os.Bundle
import com.github.terrakok.cicerone.Screen as Key

// A destination that is shown by starting a separate Activity instead of attaching a Fragment
// to the navigator's container.
interface ActivityTarget : Key {
    fun createIntent(): Intent
    /**
     * May be null; startActivity then launches without extra launch options.
     */
    fun getActivityOptions(): Bundle?
}
