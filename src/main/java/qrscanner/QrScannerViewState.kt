package qrscanner

/** The QR scanner screen's state (Default while it scans). */
interface QrScannerViewState
