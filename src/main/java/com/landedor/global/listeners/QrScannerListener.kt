package com.landedor.global.listeners

/** A host of the QR scanner: a parent fragment or the activity. */
interface QrScannerListener
