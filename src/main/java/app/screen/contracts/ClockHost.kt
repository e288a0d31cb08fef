/*
 * Requires a Component to expose the session store alone.
 */
package app.screen.contracts

import app.storage.SessionStore
import di.Component

interface ClockHost : Component {
    val session: SessionStore
}
