package app.history.detail

import android.os.Parcel
import android.os.Parcelable
import com.landedor.entity.SimpleField

/**
 * Parcelable written by hand: createFromParcel must read every value in exactly the order
 * writeToParcel writes it, or later fields are read from the wrong bytes.
 */
data class HistoryData(
    val date: String,
    val currency: String,
    val currencyToImage: String?,
    val imageRes: Int?,
    val imageBackgroundColor: Int?,
    val accountTitle: String,
    val fields: List<SimpleField>,
    val shareText: Map<String, String>?,
    val transactionUrl: String?,
    val message: String?,
    val messageColor: Int?,
    val messageBackgroundColor: Int?,
    val diffColor: Int,
    val diffInteger: String?,
    val decimal: String,
    val operation: String,
    val additionalBlockVisible: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeString(currency)
        dest.writeString(currencyToImage)
        // Nullable ints are written as a presence flag (0 = null, 1 = present) and the value
        // follows only when present, so null takes one int and a value takes two.
        if (imageRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(imageRes)
        }
        if (imageBackgroundColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(imageBackgroundColor)
        }
        dest.writeString(accountTitle)
        // The list is written as its size followed by each element, so an empty list writes just
        // 0.
        dest.writeInt(fields.size)
        for (value in fields) {
            dest.writeParcelable(value, flags)
        }
        // Null map writes flag 0; otherwise flag 1, the size, then each key and value in iteration
        // order.
        if (shareText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(shareText.size)
            for ((key, value) in shareText) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
        dest.writeString(transactionUrl)
        dest.writeString(message)
        if (messageColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(messageColor)
        }
        if (messageBackgroundColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(messageBackgroundColor)
        }
        dest.writeInt(diffColor)
        dest.writeString(diffInteger)
        dest.writeString(decimal)
        dest.writeString(operation)
        // Boolean stored as 1 or 0; the reader treats any non-zero int as true.
        dest.writeInt(if (additionalBlockVisible) 1 else 0)
    }

    class HistoryDataCreator : Parcelable.Creator<HistoryData> {
        override fun createFromParcel(source: Parcel): HistoryData {
            // Non-null properties are unwrapped with !!, so a parcel holding null here throws
            // instead of building the object.
            val date = source.readString()!!
            val currency = source.readString()!!
            val currencyToImage = source.readString()
            val imageRes = if (source.readInt() == 0) null else source.readInt()
            val imageBackgroundColor = if (source.readInt() == 0) null else source.readInt()
            val accountTitle = source.readString()!!
            val fieldsSize = source.readInt()
            val fields = ArrayList<SimpleField>(fieldsSize)
            for (i in 0 until fieldsSize) {
                // HistoryData's class loader is used to find the SimpleField creator; each element
                // must be non-null.
                fields.add(source.readParcelable(HistoryData::class.java.classLoader)!!)
            }
            val shareText = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                // LinkedHashMap keeps the pairs in the order they were written.
                val shareText = LinkedHashMap<String, String>(size)
                for (i in 0 until size) {
                    val key = source.readString()!!
                    val value = source.readString()!!
                    shareText[key] = value
                }
                shareText
            }
            val transactionUrl = source.readString()
            val message = source.readString()
            val messageColor = if (source.readInt() == 0) null else source.readInt()
            val messageBackgroundColor =
                if (source.readInt() == 0) null else source.readInt()
            val diffColor = source.readInt()
            val diffInteger = source.readString()
            val decimal = source.readString()!!
            val operation = source.readString()!!
            val additionalBlockVisible = source.readInt() != 0
            return HistoryData(
                date,
                currency,
                currencyToImage,
                imageRes,
                imageBackgroundColor,
                accountTitle,
                fields,
                shareText,
                transactionUrl,
                message,
                messageColor,
                messageBackgroundColor,
                diffColor,
                diffInteger,
                decimal,
                operation,
                additionalBlockVisible
            )
        }

        override fun newArray(size: Int): Array<HistoryData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryData> = HistoryDataCreator()
    }
}
