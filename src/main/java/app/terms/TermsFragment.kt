/*
 * Shows terms text passed in the arguments, either as HTML in a WebView or as formatted plain
 * text, under an accept button. Accepting calls cancel on the host activity when that activity is
 * an NfcVerificationController.
 */
package app.terms

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import app.ui.clicks.FragmentClickListener
import app.ui2.NfcVerificationController
import app.ui2.TextPatterns
import app.ui2.formatDisplayText
import app.ui2.getStringResource
import app.core.BaseStatusFragment
import landedor.com.R

class TermsFragment : BaseStatusFragment<TermsViewModel>() {

    override val viewModel: TermsViewModel by viewModels { ViewModelFactory(this) }

    override val layoutId: Int get() = R.layout.sns_fragment_terms_and_conditions


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val primaryActionButton = view.findViewById<Button>(R.id.sns_primary_button)

        primaryActionButton?.text = context?.getStringResource(R.string.sns_tos_action_accept)
        primaryActionButton?.setOnClickListener(FragmentClickListener(this, 1))

        val textView = view.findViewById<TextView>(R.id.sns_text)
        val webView = view.findViewById<WebView>(R.id.sns_webview)
        val contentView = view.findViewById<NestedScrollView>(R.id.sns_content)
        val webContentView = view.findViewById<NestedScrollView>(R.id.sns_web_content)

        // If the argument is absent, neither container is hidden and nothing is loaded.
        arguments?.getString(ARGS_DATA)?.let {
            // A pattern match anywhere in the text counts as HTML. The plain scroll container is
            // hidden and the WebView renders the string with no base URL, so relative links have
            // nothing to resolve against.
            if (TextPatterns.htmlPattern.matcher(it).find()) {
                contentView.visibility = View.GONE
                webView.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
            } else {
                // Otherwise the web container is hidden, so only the formatted TextView shows.
                webContentView.visibility = View.GONE
                textView.text = formatDisplayText(it, requireContext())
            }
        }
    }

    /**
     * Does nothing when the host activity does not implement NfcVerificationController.
     */
    override fun onAcceptClicked() {
        (activity as? NfcVerificationController)?.cancel()
    }

    companion object {

        private const val ARGS_DATA = "ARGS_DATA"
    }
}
