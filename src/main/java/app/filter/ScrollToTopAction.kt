/*
 * Sets a LinearLayoutManager to horizontal orientation; AddDividerConfigurator applies it when
 * laying out secondList.
 */
package app.filter

import androidx.recyclerview.widget.LinearLayoutManager

object ScrollToTopAction : Function1<LinearLayoutManager, Unit> {

    override fun invoke(lnLayout: LinearLayoutManager) {
        lnLayout.orientation = LinearLayoutManager.HORIZONTAL
    }

}
