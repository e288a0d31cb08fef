/*
 * On a menu item click, calls ViewUtils.postShowIme on the fragment's view, then closes through
 * the fragment's navigator. It returns true so the click counts as consumed.
 */
package app.helpcenter.article;

import android.view.MenuItem;
import android.view.View;

import app.ui.ViewUtils;

public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final ArticleFragment2 fragment;

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        ArticleFragment2 articleFragment2 = this.fragment;
        ArticleFragment2.Companion companion = ArticleFragment2.Companion;
        View view = articleFragment2.getView();
        // getView is null when the fragment has no view. In that case only the close runs.
        if (view != null) {
            ViewUtils.postShowIme(view);
        }
        articleFragment2.getNavigator().close();
        return true;
    }

    public MenuClickListener(ArticleFragment2 articleFragment2) {
        this.fragment = articleFragment2;
    }
}
