/*
 * Component contract exposing a SessionStore through its viewModel property.
 */
package app.fragment

import di.Component
import app.storage.SessionStore

interface ScreenComponent : Component {
    val viewModel: SessionStore
}
