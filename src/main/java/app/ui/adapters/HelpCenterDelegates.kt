package app.ui.adapters

import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import ui.binding.BindingDelegate
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.landedor.entity.help_center.ArticleEntity
import com.landedor.entity.help_center.VideoEntity
import app.databinding.ArticleCardBinding
import app.databinding.VideoCardBinding
import landedor.com.R

/**
 * Делегаты списка Центра помощи. Колбэки приходят снаружи.
 */
object HelpCenterDelegates {

    /** Карточка видео [VideoEntity]. */
    fun videoDelegate(
        onVideoClick: (videoUrl: String) -> Unit
    ): BindingDelegate<VideoEntity, VideoCardBinding> =
        BindingDelegate(
            viewBindingInflater = { inflater, parent ->
                val view = inflater.inflate(R.layout.item_help_center_video, parent, false)
                val image = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_image)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_image)
                    )
                val description = ViewBindings.findChildViewById<TextView>(view, R.id.tv_video_description)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_video_description)
                    )
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_video_title)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_video_title)
                    )
                VideoCardBinding(view as MaterialCardView, image, description, title)
            },
            matching = { it is VideoEntity },
            areEqual = { a, b -> a == b },
            contentEqual = { a, b -> a == b },
            onSetUp = { _, _ -> emptyList<Any>() },
            onBind = { bi, _ ->
                bi.onBind = VideoItemBinder(onVideoClick)
            },
            contextInflater = { parent -> LayoutInflater.from(parent.context) }
        )

    /** Карточка статьи [ArticleEntity]; по нажатию отдаёт её id. */
    fun articleDelegate(
        onItemClick: (Int) -> Unit
    ): BindingDelegate<ArticleEntity, ArticleCardBinding> =
        BindingDelegate(
            viewBindingInflater = { inflater, parent ->
                val view = inflater.inflate(R.layout.item_article, parent, false)
                val preview = ViewBindings.findChildViewById<TextView>(view, R.id.tv_preview)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_preview)
                    )
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title)
                    )
                ArticleCardBinding(view as MaterialCardView, preview, title)
            },
            matching = { it is ArticleEntity },
            areEqual = { a, b -> a.id == b.id },
            contentEqual = { a, b -> a == b },
            onSetUp = { _, _ -> emptyList<Any>() },
            onBind = { bi, _ ->
                bi.onBind = { b, item ->
                    b.title.text = item.name
                    b.preview.text = item.preview
                    b.root.setOnClickListener { onItemClick(item.id) }
                }
            },
            contextInflater = { parent -> LayoutInflater.from(parent.context) }
        )
}
