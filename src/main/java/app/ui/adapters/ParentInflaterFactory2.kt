/*
 * Builds the inflater from the parent's context, same as ParentInflaterFactory.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

internal val ParentInflaterFactory2: (parent: ViewGroup) -> LayoutInflater = {
    parent -> LayoutInflater.from(parent.context)
}
