/*
 * Inflater is taken from the parent's context, so rows pick up its theme.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

internal val ParentInflaterFactory: (parent: ViewGroup) -> LayoutInflater =
    { parent ->
        LayoutInflater.from(parent.context)
    }
