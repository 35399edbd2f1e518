/*
 * Models a shopping item that Moshi reads from JSON and that Android can pass between components
 * in a Parcel. ShoppingItem holds a ShoppingItemData, which holds a ShoppingItemDataContent with
 * an optional channel package and an optional SVOD part. Each level writes its own fields and then
 * has its child write into the same Parcel, and each CREATOR reads back in that exact order, so
 * writer and reader must change together.
 */
package cz.garrolix.androidapi.model.shopping

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class ShoppingItem(
            val id: Long,
            val code: String,
            val data: ShoppingItemData
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ShoppingItem> {
        /**
         * Reads id, then code, then hands the same Parcel to ShoppingItemData, mirroring
         * writeToParcel; a null code string throws at the !! assertion.
         */
        override fun createFromParcel(parcel: Parcel) =
                ShoppingItem(
                        parcel.readLong(), parcel.readString()!!,
                        ShoppingItemData.CREATOR.createFromParcel(
                                parcel
                        )
                )

        override fun newArray(size: Int): Array<ShoppingItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(code)
        // The non-null data block is written inline with no presence marker and receives 0 as
        // flags, not the caller's flags.
        data.writeToParcel(
                parcel,
                0
        )
    }

    @JsonClass(generateAdapter = true)
    data class ShoppingItemData(
                /* name of the item */
                val name: String,
                val description: String,
                val content: ShoppingItemDataContent
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<ShoppingItemData> {
            override fun createFromParcel(parcel: Parcel) =
                    ShoppingItemData(
                            parcel.readString()!!, parcel.readString()!!, ShoppingItemDataContent.CREATOR.createFromParcel(
                            parcel
                    )
                    )

            override fun newArray(size: Int): Array<ShoppingItemData?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(description)
            content.writeToParcel(
                    parcel,
                    0
            )
        }

        /**
         * The JSON key "package" fills channelPackage, and either part missing from the JSON
         * becomes null.
         */
        @JsonClass(generateAdapter = true)
        data class ShoppingItemDataContent(
                    @Json(name = "package") val channelPackage: ShoppingItemChannelPackage?,
                    val svod: ShoppingItemSVOD?
        ) : Parcelable {

            companion object CREATOR : Parcelable.Creator<ShoppingItemDataContent> {
                /**
                 * An int marker precedes each optional part: nonzero means the part follows, 0
                 * means null with nothing after it, so a package without SVOD reads as 1, package
                 * fields, 0.
                 */
                override fun createFromParcel(parcel: Parcel) =
                        ShoppingItemDataContent(
                                if (parcel.readInt() != 0)
                                    ShoppingItemChannelPackage.CREATOR.createFromParcel(parcel)
                                else null,
                                if (parcel.readInt() != 0) {
                                    // parcelableCreator from kotlinx.parcelize finds the CREATOR
                                    // of ShoppingItemSVOD by its type.
                                    parcelableCreator<ShoppingItemSVOD>().createFromParcel(parcel)
                                } else null
                        )

                override fun newArray(size: Int): Array<ShoppingItemDataContent?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents() = 0

            /**
             * The package is always written before SVOD, each behind its marker, matching the
             * reads in CREATOR.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (channelPackage != null) {
                    parcel.writeInt(1)
                    channelPackage.writeToParcel(
                            parcel,
                            0
                    )
                } else parcel.writeInt(0)

                if (svod != null) {
                    parcel.writeInt(1)
                    svod.writeToParcel(
                            parcel,
                            0
                    )
                } else parcel.writeInt(0)
            }
        }
    }
}
