/*
 * Component that can inject the services an ArticleFragment2 needs.
 */
package app.home2

import app.helpcenter.article.ArticleFragment2
import di.Component2

interface ParentAccountsModuleContext : Component2 {
    fun inject(fragment: ArticleFragment2)
}
