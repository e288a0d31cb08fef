/*
 * Component exposing a cicerone Router, an ErrorHandler and an AccountPresenter.
 */
package di

import app.account.model.AccountPresenter
import app.dialog.ErrorHandler
import com.github.terrakok.cicerone.Router as m_2

interface AppComponent : Component {

    val storage: m_2

    val repository: ErrorHandler

    val transactionApi: AccountPresenter
}
