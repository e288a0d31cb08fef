package dependencies

import app.account.model.AccountPresenter
import app.api.UserApi
import app.dialog.ErrorHandler
import app.storage.SessionStore
import com.github.terrakok.cicerone.Router
import di.Component

/**
 * What the verification screen needs from its host: the router that closes it, the user API that
 * issues the verification token, the error handler, the session (language, stored user) and the
 * account presenter.
 */
interface VerifyDependencies : Component {
    val apiClient: Router
    val userApi: UserApi
    val errorHandler: ErrorHandler
    val session: SessionStore
    val accountPresenter: AccountPresenter
}
