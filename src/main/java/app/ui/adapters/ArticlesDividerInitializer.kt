/*
 * Adds a bitmap divider to the adapter config of the pair's RecyclerView, with its size taken from
 * the articles_divider_size dimension.
 */
package app.ui.adapters

import app.databinding.RecyclerPairBinding
import app.ui.CommonUtils
import recycler.DividerUtils
import ui.binding.AdapterConfig

class ArticlesDividerInitializer(val binding: RecyclerPairBinding) :
    (AdapterConfig) -> Unit {
    override fun invoke(config: AdapterConfig) {
        // The guard depends on the RecyclerView's current decoration count, so a rebind does not
        // add a second divider. toInt truncates the dimension to whole pixels.
        if (CommonUtils.isZeroInt(binding.second.itemDecorationCount)) {
            binding.second.resources.getDimension(landedor.com.R.dimen.articles_divider_size)
                .toInt()
                .let {
                    DividerUtils.addBitmapDivider(config, it, 1)
                }
        }
    }
}
