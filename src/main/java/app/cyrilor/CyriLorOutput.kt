/*
 * Component interface whose dispatch method receives a CyriLorFragment.
 */
package app.cyrilor

import di.Component2

interface CyriLorOutput : Component2 {

    fun dispatch(fragment: CyriLorFragment)
}
