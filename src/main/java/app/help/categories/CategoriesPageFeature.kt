/*
 * Keeps the state of a help-center category list and loads it through a reducer-and-actor loop.
 * The reducer turns each action into new state and, for Refresh, a Load request. The actor runs
 * that request against the help-center service and feeds the outcome back as an action. Refresh is
 * queued at start, so loading begins as soon as the feature exists. On failure the feature sends
 * ShowError and also emits a Failure effect carrying the error handler's message.
 */
package app.help.categories

import app.api.HelpCenterService
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import com.landedor.entity.help_center.CategoryEntity

class CategoriesPageFeature(
  helpCenterService: HelpCenterService,
  errorHandler: ErrorHandler
) : ElmFeature<CategoriesPageFeature.State, CategoriesPageFeature.Request, CategoriesPageFeature.Action, CategoriesPageFeature.Effect>(
  initialState = CategoriesPageFeature.State(),
  initialActions = setOf(CategoriesPageFeature.Action.Refresh),
  reducer = { action, state ->
    when (action) {
      // Refresh also clears the error flag, so a retry hides the error view while the new Load
      // runs.
      CategoriesPageFeature.Action.Refresh -> Update(
        state.copy(isLoading = true, isErrorVisible = false),
        CategoriesPageFeature.Request.Load
      )
      // The categories from any earlier load are kept; only the loading and error flags change.
      CategoriesPageFeature.Action.ShowError -> Update(state.copy(isLoading = false, isErrorVisible = true))
      is CategoriesPageFeature.Action.SetCategories -> Update(state.copy(isLoading = false, categories = action.categories))
    }
  },
  actor = { request ->
    when (request) {
      // Any throwable from getCategories is caught and becomes ShowError plus a Failure effect,
      // instead of escaping the actor.
      CategoriesPageFeature.Request.Load -> runCatching {
        helpCenterService.getCategories()
      }.fold(
        onSuccess = { categories -> SideEffect(CategoriesPageFeature.Action.SetCategories(categories)) },
        onFailure = { throwable ->
          SideEffect(
            CategoriesPageFeature.Action.ShowError,
            CategoriesPageFeature.Effect.Failure(errorHandler.handleError(throwable))
          )
        }
      )
    }
  }
) {

  // isLoading starts as true to match the Refresh queued at start.
  data class State(
    val isLoading: Boolean = true,
    val isErrorVisible: Boolean = false,
    val categories: List<CategoryEntity> = listOf()
  )

  sealed class Request {
    object Load : Request()
  }

  sealed class Action {
    object Refresh : Action()
    object ShowError : Action()
    data class SetCategories(val categories: List<CategoryEntity>) : Action()
  }

  sealed class Effect {
    data class Failure(val message: String) : Effect()
  }
}
