// Stand-in for the identity-verification SDK's picture lookup (the SDK is a third-party
// verification service that no package registry serves): a picture by the SDK's name
// ("pictureFailure" → drawable sns_picture_failure, "DocType/IDENTITY" → sns_doc_type_identity), or null
// when there is none.
package images

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object DrawableProvider {

    fun getDrawable(context: Context, name: String): Drawable? {
        val id = context.resources.getIdentifier(
            "sns_" + name.replace(Regex("([a-z])([A-Z])"), "$1_$2").replace('/', '_').lowercase(), "drawable", context.packageName
        )
        return if (id == 0) null else ContextCompat.getDrawable(context, id)
    }
}
