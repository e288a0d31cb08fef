package app.account.ui

import zy.r0_2
import zy.s0_2

class ComponentHolder {

    /**
     * Built from null, so readers must handle an absent component.
     */
    val component: r0_2<SelectAccountScreenComponent?> = s0_2.a(null)
}
