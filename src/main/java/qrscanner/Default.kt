/*
 * Supplies one stateless object used as the scanner's initial view state.
 */
package qrscanner

internal object Default : QrScannerViewState
