// Stand-in for the identity-verification SDK's click listener that switches over a kind (the SDK is
// a third-party verification service that no package registry serves; kind 1 is the only one its
// files use): kind 1 is a multi-file question's "add file" row, whose tap asks the screen for a file
// for the question's item (the field's first callback, with the item's id).
package normelin

import android.view.View

class IndexedClickListener(private val target: Any, private val argument: Any?, private val kind: Int) :
    View.OnClickListener {

    /** Kind 1's target: the question field whose callback asks the screen for a file. */
    interface AddFileTarget {
        val onTextChange: (String) -> Unit
    }

    override fun onClick(view: View) {
        when (kind) {
            1 -> (target as AddFileTarget).onTextChange(argument as String)
        }
    }
}
