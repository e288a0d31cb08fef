/*
 * Declares the add-file row as a BaseFileItemView with the AddFile style.
 */
package app.ui.input

import android.content.Context
import landedor.com.R

internal class AddFileItemView @JvmOverloads constructor(
    context: Context
) : BaseFileItemView(
    context,
    null,
    R.attr.sns_fileItemViewStyle,
    R.style.Widget_SNSFileItemView_AddFile
)
