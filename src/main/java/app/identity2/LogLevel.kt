/*
 * Severity levels, each paired with its lowercase string value.
 */
package app.identity2

enum class LogLevel(val value: String) {
    Error("error"),
    Warn("warn")
}
