/*
 * Bundles one VodEntry with its events, related entries, categories and catalogue names, built
 * from JSON by a Moshi-generated adapter and moved between components as a Parcelable.
 * writeToParcel writes the parts in a fixed order, each list prefixed by its size, and
 * Creator.createFromParcel reads them back in that order, delegating each element to the element
 * type's own CREATOR.
 */
package cz.garrolix.androidapi.model.vod

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * JvmOverloads adds Java constructors that leave out categories and catalogNames, which then
 * default to empty lists.
 */
@JsonClass(generateAdapter = true)
data class VodEntryFull @JvmOverloads constructor(
    val vodEntry: VodEntry,
    val events: List<VodEvent>,
    val relatedEntries: List<VodEntry>,
    val categories: List<VodCategory> = mutableListOf(),
    val catalogNames: List<String> = mutableListOf()
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // vodEntry is compared through VodEntry.equals, which looks only at id; the lists are
        // compared element by element.
        return this === other || (other is VodEntryFull && vodEntry == other.vodEntry && events == other.events && relatedEntries == other.relatedEntries && categories == other.categories && catalogNames == other.catalogNames)
    }

    /**
     * Folds each field's hash in with the usual 31 multiplier, using the same fields as equals so
     * the two stay consistent.
     */
    override fun hashCode(): Int {
        var result = vodEntry.hashCode()
        result = 31 * result + events.hashCode()
        result = 31 * result + relatedEntries.hashCode()
        result = 31 * result + categories.hashCode()
        result = 31 * result + catalogNames.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The embedded entry goes first in its own full layout, followed by three size-prefixed
        // lists and then the string list.
        vodEntry.writeToParcel(parcel, 0)
        parcel.writeInt(events.size)
        events.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(relatedEntries.size)
        relatedEntries.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(categories.size)
        categories.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeStringList(catalogNames)
    }

    /**
     * Declared with a nullable type, though createFromParcel here always returns an instance.
     */
    class Creator : Parcelable.Creator<VodEntryFull?> {
        override fun createFromParcel(parcel: Parcel): VodEntryFull? {
            var i : Int
            val vodEntry: VodEntry = VodEntry.CREATOR.createFromParcel(parcel)
            i = parcel.readInt()
            val eventsList: MutableList<VodEvent> = mutableListOf()
            while (i != 0) {
                eventsList.add(VodEvent.CREATOR.createFromParcel(parcel))
                --i
            }
            i = parcel.readInt()
            val relatedEntriesList: MutableList<VodEntry> = mutableListOf()
            while (i != 0) {
                // Each related entry is decoded with the complete VodEntry layout, presence flags
                // included.
                relatedEntriesList.add(VodEntry.CREATOR.createFromParcel(parcel))
                --i
            }
            i = parcel.readInt()
            val categoriesList: MutableList<VodCategory> = mutableListOf()
            while (i != 0) {
                categoriesList.add(VodCategory.CREATOR.createFromParcel(parcel))
                --i
            }
            // writeToParcel always writes a list, since catalogNames is non-null, so parcels it
            // produced never trip the !!.
            val catalogNames: List<String> = parcel.createStringArrayList()!!
            return VodEntryFull(vodEntry, eventsList, relatedEntriesList, categoriesList, catalogNames)
        }

        override fun newArray(size: Int): Array<VodEntryFull?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VodEntryFull?> = Creator()
    }

}
