/*
 * Holds the configuration for the identity flow and moves it between Android components as a
 * Parcelable. writeToParcel writes the fields in declaration order, and the internal Parcel
 * constructor, reached through CREATOR, reads them back in the same order. Booleans travel as
 * ints, enums as their names, and each nullable map as a presence flag, then a size, then its
 * entries, so writer and reader must change together.
 */
package app.identity2

import android.os.Parcel
import android.os.Parcelable
import com.ixrevan.sns.core.data.model.remote.Mask

data class AppConfig(
    val applicantId: String,
    val docReaderDisabled: Boolean,
    val doubleSidedPassport: Boolean,
    val flowType: FlowType,
    val flowName: String?,
    val idDocSetType: String?,
    val actionId: String?,
    val actionType: FlowAction,
    val faceLivenessLic: String,
    val facemapPublicKey: String,
    val sdkDict: Map<String, Map<String, String>>?,
    val documentsByCountriesMap: String?,
    val uiConf: String?,
    val phoneCountryCodeWithMasks: Map<String, Mask>?,
    val initMetadata: Map<String, String>?
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(applicantId)

        // Written as 1 or 0; the reader treats any non-zero int as true.
        dest.writeInt(if (docReaderDisabled) 1 else 0)
        dest.writeInt(if (doubleSidedPassport) 1 else 0)

        // Enums travel by name, and valueOf in the constructor throws IllegalArgumentException for
        // a name it does not know.
        dest.writeString(flowType.name)
        dest.writeString(flowName)
        dest.writeString(idDocSetType)

        dest.writeString(actionId)
        dest.writeString(actionType.name)

        dest.writeString(faceLivenessLic)
        dest.writeString(facemapPublicKey)

        //sdkDict
        val sdkDict = sdkDict
        // A leading 0 marks null and 1 marks present, followed by the outer size and, for each
        // entry, its name, inner size and key/value pairs; for example {"a": {"x": "1"}} writes 1,
        // 1, "a", 1, "x", "1".
        if (sdkDict == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sdkDict.size)
            sdkDict.forEach { (dictName, dict) ->
                dest.writeString(dictName)
                dest.writeInt(dict.size)
                dict.forEach {
                    dest.writeString(it.key)
                    dest.writeString(it.value)
                }
            }
        }

        //documentsByCountriesMap
        dest.writeString(documentsByCountriesMap)

        //uiConf
        dest.writeString(uiConf)

        // Uses the same flag-and-size layout, but each Mask writes itself, and the reader rebuilds
        // it with Mask.CREATOR, so the two must agree on Mask's layout.
        val masks = phoneCountryCodeWithMasks
        if (masks == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(masks.size)
            masks.forEach {
                dest.writeString(it.key)
                it.value.writeToParcel(dest, flags)
            }
        }

        // initMetadata
        val initMetadata = initMetadata
        // An empty map writes 1 then 0 and reads back as an empty map, not null.
        if (initMetadata == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(initMetadata.size)
            initMetadata.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
    }

    internal class AppConfigCreator : Parcelable.Creator<AppConfig> {
        override fun createFromParcel(parcel: Parcel) = AppConfig(parcel)
        override fun newArray(size: Int): Array<AppConfig?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppConfig> = AppConfigCreator()
    }

    /**
     * Reads in write order; if the layouts get out of step, the !! assertions or valueOf fail
     * instead of silently mixing up fields.
     */
    internal constructor(parcel: Parcel) : this(
        applicantId = parcel.readString()!!,
        docReaderDisabled = parcel.readInt() != 0,
        doubleSidedPassport = parcel.readInt() != 0,
        flowType = kotlin.run {
            val name = parcel.readString()
            FlowType.valueOf(name!!)
        },
        flowName = parcel.readString(),
        idDocSetType = parcel.readString(),
        actionId = parcel.readString(),
        actionType = kotlin.run {
            val name = parcel.readString()
            FlowAction.valueOf(name!!)
        },
        faceLivenessLic = parcel.readString()!!,
        facemapPublicKey = parcel.readString()!!,
        sdkDict = if (parcel.readInt() == 0) null else {
            val sdkDictSize = parcel.readInt()
            // LinkedHashMap keeps entries in the order they are read, which is the iteration order
            // of the map that was written.
            LinkedHashMap<String, Map<String, String>>(sdkDictSize).apply {
                repeat(sdkDictSize) {
                    val dictName = parcel.readString()!!
                    val dictSize = parcel.readInt()
                    val dict = LinkedHashMap<String, String>(dictSize).apply {
                        repeat(dictSize) {
                            put(parcel.readString()!!, parcel.readString()!!)
                        }
                    }
                    put(dictName, dict)
                }
            }
        },
        documentsByCountriesMap = parcel.readString(),
        uiConf = parcel.readString(),
        phoneCountryCodeWithMasks = if (parcel.readInt() == 0) null else {
            val phoneSize = parcel.readInt()
            LinkedHashMap<String, Mask>(phoneSize).apply {
                repeat(phoneSize) {
                    put(parcel.readString()!!, Mask.CREATOR.createFromParcel(parcel))
                }
            }
        },
        initMetadata = if (parcel.readInt() == 0) null else {
            val metadataSize = parcel.readInt()
            LinkedHashMap<String, String>(metadataSize).apply {
                repeat(metadataSize) {
                    put(parcel.readString()!!, parcel.readString()!!)
                }
            }
        }
    )

}
