/*
 * Declares a component that receives the CybeNixBlockFragment picked as a search result.
 */
package app.presenter

import cybenix.CybeNixBlockFragment
import di.Component2

interface SearchResultListener : Component2 {
    fun onResultSelected(result: CybeNixBlockFragment)
}
