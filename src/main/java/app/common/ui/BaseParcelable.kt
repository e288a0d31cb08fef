/*
 * Abstract base for parcelable types, adding no members beyond Parcelable itself.
 */
package app.common.ui

import android.os.Parcelable

abstract class BaseParcelable : Parcelable
