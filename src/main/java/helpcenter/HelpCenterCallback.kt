/*
 * Declares the callbacks for closing, retrying, and picking tabs or items by index.
 */
package helpcenter

interface HelpCenterCallback {
    fun onCloseRequested()
    fun onTabSelected(index: Int)
    fun onRetry()
    fun onItemClicked(index: Int)
}
