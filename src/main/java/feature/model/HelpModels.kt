/*
 * Help-screen models grouped inside the HelpModels interface: article and category themes carrying
 * numeric codes, and Article and Category wrappers that themselves implement HelpModels. Every
 * type is Parcelable by hand. An enum writes only its entry name and reads it back with valueOf. A
 * wrapper writes nothing but its theme, so it parcels exactly as its bare theme does.
 */
package feature.model

import android.os.Parcel
import android.os.Parcelable

interface HelpModels {

    enum class ArticleTheme(val code: Int) : Parcelable {
        LANDEDOR_VOUCHER(code = 57),
        REPLENISH_EUR(code = 68),
        TWO_FA(code = 52),
        LOAN(code = 70),
        DEPOSITS(code = 71);

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The name is written, not code or ordinal. Reordering entries keeps parcels readable,
            // but a renamed entry makes valueOf throw IllegalArgumentException on read.
            dest.writeString(name)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<ArticleTheme> {

                // A null string at this position throws NullPointerException from !!.
                override fun createFromParcel(source: Parcel): ArticleTheme = valueOf(source.readString()!!)

                override fun newArray(size: Int): Array<ArticleTheme?> = arrayOfNulls(size)
            }
        }
    }

    data class Article(val theme: ArticleTheme) : HelpModels, Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The wrapper adds no data of its own. createFromParcel below must read exactly the
            // one string this writes.
            theme.writeToParcel(dest, flags)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Article> {

                override fun createFromParcel(source: Parcel): Article = Article(ArticleTheme.CREATOR.createFromParcel(source))

                override fun newArray(size: Int): Array<Article?> = arrayOfNulls(size)
            }
        }
    }

    enum class CategoryTheme(val code: Int) : Parcelable {
        /**
         * Only one category theme exists, so any other name in a parcel fails in valueOf.
         */
        REFERRAL_SYSTEM(code = 12);

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<CategoryTheme> {

                override fun createFromParcel(source: Parcel): CategoryTheme = valueOf(source.readString()!!)

                override fun newArray(size: Int): Array<CategoryTheme?> = arrayOfNulls(size)
            }
        }
    }

    data class Category(val theme: CategoryTheme) : HelpModels, Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            theme.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Category> {

                // Reads the theme the same way the theme's own creator does, which matches
                // writeToParcel above.
                override fun createFromParcel(source: Parcel): Category = Category(CategoryTheme.CREATOR.createFromParcel(source))

                override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
            }
        }

    }
}
