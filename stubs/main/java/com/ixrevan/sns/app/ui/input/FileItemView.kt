// Stand-in for the identity-verification SDK's row of an attached file (the SDK is a third-party
// verification service that no package registry serves): the file row with the file-row theme
// attribute and style, no attribute set.
package app.ui.input

import android.content.Context
import landedor.com.R

class FileItemView(context: Context) :
    BaseFileItemView(context, null, R.attr.sns_fileItemViewStyle, R.style.Widget_SNSFileItemView)
