/*
 * Carries one history entry's display data (date, currency look, account, fields, share map, link,
 * comment colours, amount split into integer and decimal parts, operation) across Android Parcels.
 * writeToParcel writes the fields in a fixed order, and HistoryDataCreator rebuilds an instance by
 * reading them back in that same order. Nullable Ints and the share map are preceded by a 0/1
 * presence flag, and the list and map also carry a count. CREATOR exposes the creator to the
 * Parcel framework, so both methods must change together or every later read shifts.
 */
package app.history.detail

import android.os.Parcel
import android.os.Parcelable
import com.landedor.entity.SimpleField

data class HistoryData(
    val date: String,
    val currency: String,
    val currencyIcon: String?,
    val currencyIconRes: Int?,
    val currencyColor: Int?,
    val accountTitle: String,
    val fields: List<SimpleField>,
    val shareData: Map<String, String>?,
    val link: String?,
    val comment: String?,
    val commentTextColor: Int?,
    val commentBackgroundColor: Int?,
    val diffColor: Int,
    val diffInteger: String?,
    val diffDecimal: String,
    val operation: String,
    val hasAdditionalBlock: Boolean
) : Parcelable {

    /**
     * Returns 0 because the object writes only strings, ints and parcelables, and no file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeString(currency)
        dest.writeString(currencyIcon)
        // A nullable Int is written as a flag followed by the value when present: null becomes a
        // single 0, while 5 becomes 1 and then 5.
        if (currencyIconRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(currencyIconRes)
        }
        if (currencyColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(currencyColor)
        }
        dest.writeString(accountTitle)
        // The size goes first so the reader knows how many parcelables follow; an empty list
        // writes only 0.
        dest.writeInt(fields.size)
        for (value in fields) {
            dest.writeParcelable(value, flags)
        }
        // The map is a presence flag, then its size, then alternating key and value strings, so
        // {"a" to "b"} becomes 1, 1, "a", "b".
        if (shareData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(shareData.size)
            for ((key, value) in shareData) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
        dest.writeString(link)
        dest.writeString(comment)
        if (commentTextColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(commentTextColor)
        }
        if (commentBackgroundColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(commentBackgroundColor)
        }
        dest.writeInt(diffColor)
        dest.writeString(diffInteger)
        dest.writeString(diffDecimal)
        dest.writeString(operation)
        // The Boolean is stored as an int, 1 for true and 0 for false.
        dest.writeInt(if (hasAdditionalBlock) 1 else 0)
    }

    /**
     * Each read mirrors a write in writeToParcel, in the same position, so adding or moving a
     * field on one side misaligns all later reads.
     */
    class HistoryDataCreator : Parcelable.Creator<HistoryData> {
        override fun createFromParcel(source: Parcel): HistoryData {
            // The !! throws a NullPointerException if the parcel holds null where the constructor
            // needs a non-null String.
            val date = source.readString()!!
            val currency = source.readString()!!
            val currencyIcon = source.readString()
            // The flag is read first, and the value's readInt runs only when the flag is non-zero,
            // which matches the single int written for null.
            val currencyIconRes = if (source.readInt() == 0) null else source.readInt()
            val currencyColor = if (source.readInt() == 0) null else source.readInt()
            val accountTitle = source.readString()!!
            val fieldsSize = source.readInt()
            val fields = ArrayList<SimpleField>(fieldsSize)
            for (i in 0 until fieldsSize) {
                // HistoryData's class loader is used to resolve the SimpleField class, and a null
                // element fails at the !!.
                fields.add(source.readParcelable(HistoryData::class.java.classLoader)!!)
            }
            val shareData = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                // LinkedHashMap keeps the pairs in the order they were written, which is the
                // source map's iteration order.
                val shareData = LinkedHashMap<String, String>(size)
                for (i in 0 until size) {
                    val key = source.readString()!!
                    val value = source.readString()!!
                    shareData[key] = value
                }
                shareData
            }
            val link = source.readString()
            val comment = source.readString()
            val commentTextColor = if (source.readInt() == 0) null else source.readInt()
            val commentBackgroundColor =
                if (source.readInt() == 0) null else source.readInt()
            val diffColor = source.readInt()
            val diffInteger = source.readString()
            val diffDecimal = source.readString()!!
            val operation = source.readString()!!
            // Any non-zero int counts as true, not only 1.
            val hasAdditionalBlock = source.readInt() != 0
            return HistoryData(
                date,
                currency,
                currencyIcon,
                currencyIconRes,
                currencyColor,
                accountTitle,
                fields,
                shareData,
                link,
                comment,
                commentTextColor,
                commentBackgroundColor,
                diffColor,
                diffInteger,
                diffDecimal,
                operation,
                hasAdditionalBlock
            )
        }

        /**
         * Gives the framework an empty typed array of the requested size for bulk reads.
         */
        override fun newArray(size: Int): Array<HistoryData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryData> = HistoryDataCreator()
    }
}
