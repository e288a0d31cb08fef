/*
 * Exception raised when both PACE and BAC authentication attempts fail.
 */
package app.identity2

class AuthenticationFailedException : Exception("PACE and BAC failed")
