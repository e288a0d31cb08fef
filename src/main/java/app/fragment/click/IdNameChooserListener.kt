/*
 * Receives a request code and the chosen IdName values.
 */
package app.fragment.click

import com.landedor.entity.services.jets.IdName

interface IdNameChooserListener {
    fun onIdNamesChosen(requestCode: Int, idNames: List<IdName>)
}
