/*
 * Marks a navigation Destination as a Screen and defines DEFAULT_ID as 0.
 */
package ui.sheet

import app.nav.Destination

interface Screen : Destination {

    companion object {
        const val DEFAULT_ID = 0
    }

}
