/*
 * Holds a ResourceProvider in the read-only resources property; adds no behavior.
 */
package app.mapping

import app.storage.ResourceProvider

class ArticleStrings(
    val resources: ResourceProvider
)
