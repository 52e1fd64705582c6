/*
 * Bundles a Document with the pages that make it up and a PDF page size, which defaults to
 * FROM_IMAGE, and parcels all three. The parcel holds the document's own fields first, then a page
 * count followed by each page, then the page size name. createFromParcel reads them back in the
 * same order.
 */
package io.gallero.sdk.entity

import android.os.Parcel
import android.os.Parcelable

import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.PDFPageSize

data class DocumentDraft(
    @JvmField val document: Document,
    @JvmField val pages: List<Page>,
    @JvmField var pageSize: PDFPageSize = PDFPageSize.FROM_IMAGE) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        document.writeToParcel(parcel, 0)
        parcel.writeInt(pages.size)
        pages.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeString(pageSize.name)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentDraft) return false
        // Document equality uses the id only, so two drafts compare by document id, page list and
        // page size.
        if (document != other.document) return false
        if (pages != other.pages) return false
        if (pageSize != other.pageSize) return false
        return true
    }

    override fun hashCode(): Int {
        var result = document.hashCode()
        result = result * 31 + pages.hashCode()
        result = result * 31 + pageSize.hashCode()
        return result
    }

    override fun toString(): String {
        return "DocumentDraft(document=$document, pages=$pages, pageSize=$pageSize)"
    }

    companion object CREATOR : Parcelable.Creator<DocumentDraft> {
        override fun createFromParcel(parcel: Parcel): DocumentDraft {
            val document = Document.createFromParcel(parcel)
            val pages = arrayListOf<Page>()
            val pagesCount = parcel.readInt()
            // Counting down from pagesCount to 1 just runs the body pagesCount times; a count of 0
            // reads no pages.
            for (i in pagesCount downTo 1) {
                pages.add(Page.CREATOR.createFromParcel(parcel))
            }
            val pageSize = PDFPageSize.valueOf(parcel.readString()!!)
            return DocumentDraft(document, pages, pageSize)
        }

        override fun newArray(size: Int): Array<DocumentDraft?> {
            return arrayOfNulls(size)
        }

    }
}
