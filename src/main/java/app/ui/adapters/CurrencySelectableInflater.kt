/*
 * Creates a CurrencyHolder row sized by parent's layout params but does not attach it, so the
 * caller adds the view itself.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.CurrencyHolder

/**
 * Inflates the selectable currency row.
 */
object CurrencySelectableInflater : (LayoutInflater, ViewGroup) -> CurrencyHolder {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): CurrencyHolder =
        CurrencyHolder.inflate(inflater, parent, false)
}
