/*
 * Builds generic documents by hand and checks three behaviours. A field lookup by a name that no
 * field has falls back to a field whose common type has that name. A document with a nested child
 * survives a Parcel round trip, stays equal and can still be searched. The LRU result storage
 * drops its oldest entry once the bitmaps it holds pass its memory budget. Robolectric supplies
 * the Parcel and Bitmap classes the tests use.
 */
package io.gallero.recognisers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.os.Parcel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.gallero.genericdocument.entity.CommonFieldType;
import io.gallero.genericdocument.entity.Field;
import io.gallero.genericdocument.entity.GenericDocument;
import io.gallero.genericdocument.entity.OcrResult;
import io.gallero.genericdocument.entity.ValidationStatus;
import io.gallero.sdk.genericdocument.result.GenericDocumentResultLruStorage;

/** Generic documents: field lookup by name or common type, the nested parcel, and result storage. */
@RunWith(RobolectricTestRunner.class)
public class GenericDocumentModelTest {

    /**
     * Builds a field with OCR text at confidence 0.9, no image and Valid status; the other two
     * type names both get the "Doc." prefix, and common may be null, as the MRZ field shows.
     */
    private static Field field(String name, CommonFieldType common, String text) {
        return new Field(new Field.Type(name, "Doc." + name, "Doc." + name, common),
                new OcrResult(text, 0.9f), null, ValidationStatus.Valid);
    }

    @Test
    public void fieldLookupFallsBackToCommonTypeAndDocumentSurvivesParcel() {
        GenericDocument mrz = new GenericDocument(new GenericDocument.Type("MRZ", "MRZ", "MRZ"),
                Collections.singletonList(field("DocumentNumber", null, "T22000129")),
                Collections.emptyList(), 0.7f, 1f);
        GenericDocument doc = new GenericDocument(new GenericDocument.Type("DeIdCardBack", "DeIdCardBack", "DeIdCardBack"),
                Collections.singletonList(field("DateOfBirth", CommonFieldType.BirthDate, "12.08.1964")),
                Collections.singletonList(mrz), 0.8f, 2f);

        // No field is named "BirthDate"; the lookup reaches "DateOfBirth" through its common type
        // BirthDate.
        assertEquals("12.08.1964", doc.fieldByTypeName("BirthDate").getValue().getText());
        // A name that matches neither a field name nor a common type gives null rather than an
        // exception.
        assertNull(doc.fieldByTypeName("Surname"));

        Parcel parcel = Parcel.obtain();
        doc.writeToParcel(parcel, 0);
        // After the write the position sits at the end of the data, so without rewinding the read
        // would start past everything written.
        parcel.setDataPosition(0);
        GenericDocument read = GenericDocument.CREATOR.createFromParcel(parcel);

        // Equality here covers the nested MRZ child, which the next line also reaches by document
        // type after the round trip.
        assertEquals(doc, read);
        assertEquals("T22000129", read.childByDocumentType("MRZ").fieldByTypeName("DocumentNumber").getValue().getText());
    }

    @Test
    public void resultStorageEvictsTheOldestOnceItsImagesPassTheBudget() {
        GenericDocumentResultLruStorage storage = new GenericDocumentResultLruStorage();
        // Each result holds about half the budget, so after "a" and "b" the put of "c" pushes the
        // total past it and evicts "a", the least recently used, since neither entry is read in
        // between.
        for (String id : new String[] {"a", "b", "c"}) {
            // 2048 x 2048 ARGB is 16 MB, half of the storage's budget.
            Field photo = new Field(new Field.Type("Photo", "Doc.Photo", "Doc.Photo", null), null,
                    Bitmap.createBitmap(2048, 2048, Bitmap.Config.ARGB_8888), null);
            // The photo sits in a child document while the top document has no fields, so eviction
            // only happens if the size count reaches nested fields.
            GenericDocument child = new GenericDocument(new GenericDocument.Type("MRZ", "MRZ", "MRZ"),
                    Collections.singletonList(photo), Collections.emptyList(), 1f, 1f);
            storage.putResult(id, new GenericDocument(new GenericDocument.Type("DePassport", "DePassport", "DePassport"),
                    Collections.emptyList(), Collections.singletonList(child), 1f, 1f));
        }
        assertNull(storage.getResult("a"));
        // "c" was added last, so it is the entry the eviction keeps.
        assertNotNull(storage.getResult("c"));
    }
}
