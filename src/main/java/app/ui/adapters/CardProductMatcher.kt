/*
 * Returns true only when the item is a CardProduct; null yields false.
 */
package app.ui.adapters

import com.landedor.entity.CardProduct

internal object CardProductMatcher : Function1<Any?, Boolean> {
    override operator fun invoke(item: Any?) = item is CardProduct
}
