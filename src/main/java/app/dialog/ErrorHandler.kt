/*
 * Maps a thrown error to a user-facing message. Navigation-related errors start screen changes on
 * the main dispatcher and return an empty string, while the rest resolve to text from
 * ResourceProvider, with HTTP 429 reading its retry delay from the response.
 */
package app.dialog

import app.account.model.AccountPresenter
import app.api.AuthService
import app.storage.ResourceProvider
import com.landedor.entity.throwables.DefaultThrowable
import com.landedor.entity.throwables.LogoutThrowable
import com.landedor.entity.throwables.NeedVerificationThrowable
import com.landedor.entity.throwables.TwoStepAuthorizationThrowable
import com.landedor.entity.throwables.VerificationThrowable
import com.github.terrakok.cicerone.Router as m_2
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import landedor.com.R
import retrofit2.HttpException as h_2

class ErrorHandler(val scope: ResourceProvider, val repository: AuthService, val navigator: m_2, val interactor: AccountPresenter): CoroutineScope {

    /**
     * Branches are tested top to bottom, so a type matching several branches takes the first one;
     * anything unmatched falls back to unknown_error.
     */
    fun handleError(throwable: Throwable): String {
        throwable.printStackTrace()
        return when (throwable) {
            is NeedVerificationThrowable -> {
                // launch returns at once, so the empty string is returned before the navigation
                // runs.
                launch {
                    navigator.navigateTo(interactor.loadPage(throwable.level))
                }
                ""
            }
            is TwoStepAuthorizationThrowable -> {
                launch {
                    navigator.navigateTo(interactor.loadCode())
                }
                ""
            }
            is LogoutThrowable -> {
                // a failing logout request is ignored
                val deleteStoredPasscode = launch {
                    try {
                        repository.logout2()
                    } catch (ex: Throwable) { }
                }
                // the login screen opens once the logout job has finished, whatever its outcome
                deleteStoredPasscode.invokeOnCompletion {
                    // Completion handlers may run on whatever thread finished the job, so the
                    // navigation is relaunched on this scope's main dispatcher.
                    launch {
                        navigator.newRootScreen(interactor.loadPayments(null, null))
                    }
                }
                ""
            }
            is DefaultThrowable -> throwable.errorMessage ?: scope.getString(R.string.unknown_error)
            is h_2 -> {
                when (throwable.code()) {
                    429 -> {
                        // The header is used verbatim: a 429 with retry-after 30 yields
                        // try_again_in formatted with "30"; with no header it yields
                        // try_again_later.
                        val retryAfter = throwable.response()?.headers()?.get("retry-after")
                        retryAfter?.let {
                            scope.getFormattedString(R.string.try_again_in, retryAfter)
                        } ?: scope.getString(R.string.try_again_later)
                    }
                    else -> scope.getString(R.string.unknown_error)
                }
            }
            is VerificationThrowable -> throwable.message
            is IOException -> scope.getString(R.string.network_error)
            else -> scope.getString(R.string.unknown_error)
        }
    }

    /**
     * The getter builds a new SupervisorJob on every access, so each launch gets its own parent
     * job and one failing launch cancels no other.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()
}
