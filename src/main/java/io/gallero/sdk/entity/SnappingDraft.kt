/*
 * Holds an ordered, mutable list of pages plus a document name, a combine flag and a PDF page
 * size, and can travel through an Android Parcel. The index-based get, delete and replace check
 * bounds first and throw NoPageByIndexException. Delete-by-object and getPosition rely on Page
 * equality: a missing page is a no-op or gives -1. The Creator must read fields in exactly the
 * order writeToParcel writes them.
 */
package io.gallero.sdk.entity

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.PDFPageSize

class SnappingDraft(
		val pages: MutableList<Page> = ArrayList(),
		@JvmField var documentName: String? = null,
		@JvmField var isCombined: Boolean = true,
		@JvmField var pageSize: PDFPageSize = PDFPageSize.FROM_IMAGE
) : Parcelable {

	fun addPage(position: Int, page: Page) {
		pages.add(position, page)
	}

	fun addPage(page: Page) {
		pages.add(page)
	}

	fun deletePage(position: Int) {
		if (pages.size == 0 || position < 0 || position >= pages.size) {
			throw NoPageByIndexException()
		}
		pages.removeAt(position)
	}

	fun deletePage(page: Page) {
		pages.remove(page)
	}

	fun getPage(position: Int): Page {
		if (pages.size == 0 || position < 0 || position >= pages.size) {
			throw NoPageByIndexException()
		}
		return pages[position]
	}

	fun getPosition(page: Page) = pages.indexOf(page)

	fun replacePage(position: Int, page: Page) {
		if (pages.size == 0 || position < 0 || position >= pages.size) {
			throw NoPageByIndexException()
		}
		pages.removeAt(position)
		// Both branches put the new page back at the same index. For example, replacing index 2 of
		// three pages leaves size 2 after the removal, so the page is appended and again sits at
		// index 2.
		if (position == pages.size) pages.add(page) else pages.add(position, page)
	}

	val isEmpty: Boolean
		get() = pages.isEmpty()

	fun size() = pages.size


	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// page count followed by each page
		parcel.writeInt(pages.size)
		for (page in pages) {
			page.writeToParcel(parcel, 0)
		}

		parcel.writeString(documentName)
		parcel.writeInt(if (isCombined) 1 else 0)
		parcel.writeString(pageSize.name)
	}

	class Creator : Parcelable.Creator<SnappingDraft> {
		override fun createFromParcel(parcel: Parcel): SnappingDraft {
			val count = parcel.readInt()
			val pages = ArrayList<Page>(count)
			repeat(count) {
				pages.add(Page.CREATOR.createFromParcel(parcel))
			}
			val documentName = parcel.readString()
			val isCombined = parcel.readInt() != 0
			// The page size is stored by its enum name; valueOf throws IllegalArgumentException if
			// the name matches no PDFPageSize constant.
			val pageSize = PDFPageSize.valueOf(parcel.readString()!!)
			return SnappingDraft(pages, documentName, isCombined, pageSize)
		}

		override fun newArray(size: Int): Array<SnappingDraft?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SnappingDraft> = Creator()
	}

	class NoPageByIndexException : IndexOutOfBoundsException()
}
