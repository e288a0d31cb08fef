/*
 * Requires a plain Component to expose just one AuthService.
 */
package app.screen.contracts

import app.api.AuthService
import di.Component

interface BookmarksHost : Component {
    val authService: AuthService
}
