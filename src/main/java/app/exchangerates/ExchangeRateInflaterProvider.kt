/*
 * Builds a LayoutInflater from the context of the given parent view.
 */
package app.exchangerates

import android.view.LayoutInflater
import android.view.ViewGroup

internal object ExchangeRateInflaterProvider : (Any) -> LayoutInflater {
  override fun invoke(parent: Any): LayoutInflater {
    // The parent arrives untyped, so anything other than a ViewGroup throws ClassCastException
    // here.
    val parentView = parent as ViewGroup
    return LayoutInflater.from(parentView.context)
  }
}
