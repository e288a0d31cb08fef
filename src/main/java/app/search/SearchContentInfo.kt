package app.search

/** The help center's tab positions, in the order of its pager's pages. */
object SearchContentInfo {
    const val TYPE_FAQ = 0
    const val TYPE_ARTICLE = 1
    const val TYPE_SEARCH = 2
}
