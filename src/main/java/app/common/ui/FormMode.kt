/*
 * Two form modes; PaymentAction passes CREATE when building its destinations.
 */
package app.common.ui

enum class FormMode {

    CREATE, UPDATE
}
