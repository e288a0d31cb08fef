// Compile stand-in for the support-chat SDK's help-center article screen (the SDK is not served here;
// see ../../Intercom.java): only the click member app/fragment/click/ClickHandler's default names.
package io.intercom.android.sdk.helpcenter.articles;

import android.view.View;

import androidx.fragment.app.Fragment;

public class ArticleFragment extends Fragment {
    /** The article's close button: leaves the article. */
    public static void I(ArticleFragment fragment, View view) {
        fragment.requireActivity().onBackPressed();
    }
}
