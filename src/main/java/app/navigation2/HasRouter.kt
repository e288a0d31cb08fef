/*
 * Component that exposes WalletActions through its navigator() method.
 */
package app.navigation2

import app.wallet2.WalletActions
import di.Component

interface HasRouter : Component {

    fun navigator(): WalletActions
}
