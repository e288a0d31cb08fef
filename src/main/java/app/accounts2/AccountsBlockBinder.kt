/*
 * Builds the accounts block binding by looking up nine required child views under the given root
 * and packing them, with the root cast to ConstraintLayout, into a FragmentAccountsBlockBinding.
 * The lookups are nested, so each runs only if the one before it found its view. The first view
 * that is absent ends the chain, and the method throws with that view's resource name.
 * AccountsBlockFragment passes this object to its view binding delegate.
 */
package app.accounts2

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.landedor.global.widgets.SmallErrorState
import com.landedor.home.databinding.FragmentAccountsBlockBinding
import androidx.viewbinding.ViewBindings
import landedor.com.R

internal object AccountsBlockBinder : (View) -> FragmentAccountsBlockBinding {

    override fun invoke(view: View): FragmentAccountsBlockBinding {
        // missingId is set to each ID just before that ID is looked up, so when the chain stops it
        // names the first view not found. For example, if btn_open_an_product and error_state
        // exist but progress_skeleton does not, the message names progress_skeleton.
        var missingId: Int = R.id.btn_open_an_product
        val result =
            ViewBindings.findChildViewById<View>(view, R.id.btn_open_an_product)?.let { v0 ->
                missingId = R.id.error_state
                ViewBindings.findChildViewById<View>(view, R.id.error_state)?.let { v1 ->
                    missingId = R.id.progress_skeleton
                    ViewBindings.findChildViewById<View>(view, R.id.progress_skeleton)?.let { v2 ->
                        missingId = R.id.rv_crypto_accounts
                        ViewBindings.findChildViewById<View>(view, R.id.rv_crypto_accounts)?.let { v3 ->
                            missingId = R.id.rv_fiat_accounts
                            ViewBindings.findChildViewById<View>(view, R.id.rv_fiat_accounts)?.let { v4 ->
                                missingId = R.id.rv_hidden_accounts
                                ViewBindings.findChildViewById<View>(view, R.id.rv_hidden_accounts)?.let { v5 ->
                                    missingId = R.id.tv_crypto_title
                                    ViewBindings.findChildViewById<View>(view, R.id.tv_crypto_title)?.let { v6 ->
                                        missingId = R.id.tv_fiat_title
                                        ViewBindings.findChildViewById<View>(view, R.id.tv_fiat_title)?.let { v7 ->
                                            missingId = R.id.tv_hidden_title
                                            // Once every view is found, each is cast to its widget
                                            // type, except progress_skeleton, which stays a plain
                                            // View. A view of another type throws
                                            // ClassCastException.
                                            ViewBindings.findChildViewById<View>(view, R.id.tv_hidden_title)?.let { v8 ->
                                                FragmentAccountsBlockBinding(
                                                    view as ConstraintLayout,
                                                    v0 as MaterialButton,
                                                    v1 as SmallErrorState,
                                                    v2,
                                                    v3 as RecyclerView,
                                                    v4 as RecyclerView,
                                                    v5 as RecyclerView,
                                                    v6 as TextView,
                                                    v7 as TextView,
                                                    v8 as TextView
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        // result is null only when one of the lookups above returned null.
        return result ?: run {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }
    }

}
