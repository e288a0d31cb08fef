/*
 * Maps selection to a text and background color resource pair; selected gives constWhite on
 * colorSecondaryVariant, otherwise black on gray2.
 */
package app.list.bind

import landedor.com.R

object SelectionColors : (Boolean) -> Pair<Int, Int> {
  override fun invoke(selected: Boolean): Pair<Int, Int> {
    return if (selected) {
      Pair(R.color.constWhite, R.color.colorSecondaryVariant)
    } else {
      Pair(R.color.black, R.color.gray2)
    }
  }
}
