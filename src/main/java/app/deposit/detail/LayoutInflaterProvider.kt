/*
 * Gets the LayoutInflater for the context of the given parent ViewGroup.
 */
package app.deposit.detail

import android.view.LayoutInflater
import android.view.ViewGroup

internal object LayoutInflaterProvider : (ViewGroup) -> LayoutInflater {
    override fun invoke(p1: ViewGroup): LayoutInflater {
        return LayoutInflater.from(p1.context)
    }
}
