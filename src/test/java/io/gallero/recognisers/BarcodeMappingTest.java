/*
 * Checks that every SDK barcode format converts to the native type of the same name and back
 * again, that a null native type maps to UNKNOWN, and that COMMON_CODES holds every format except
 * UNKNOWN. A second test checks that each fresh scanner config gets its own MSI Plessey checksum
 * set, holding only Mod10.
 */
package io.gallero.recognisers;

import static org.junit.Assert.assertEquals;

import java.util.EnumSet;

import org.junit.Test;

import io.gallero.barcodescanner.model.BarcodeType;
import io.gallero.sdk.barcode.entity.BarcodeFormat;
import io.gallero.sdk.barcode.entity.BarcodeFormatKt;
import io.gallero.sdk.barcode.entity.BarcodeScannerAdditionalConfig;
import io.gallero.sdk.barcode.entity.MSIPlesseyChecksumAlgorithm;

/** The SDK's barcode formats and the native scanner's types map both ways; configs keep their own settings. */
public class BarcodeMappingTest {

    @Test
    public void everyFormatMapsToItsCoreTypeAndBack() {
        for (BarcodeFormat format : BarcodeFormat.values()) {
            BarcodeType core = BarcodeFormatKt.toCore(format);
            // Matching names alone would not catch a wrong reverse mapping, so the next line also
            // checks that toSdk returns the starting format.
            assertEquals(format.name(), core.name());
            assertEquals(format, BarcodeFormatKt.toSdk(core));
        }
        assertEquals(BarcodeFormat.UNKNOWN, BarcodeFormatKt.toSdk(null));
        // Copying COMMON_CODES into an EnumSet makes the comparison ignore its order and any
        // duplicates.
        assertEquals(EnumSet.complementOf(EnumSet.of(BarcodeFormat.UNKNOWN)),
                EnumSet.copyOf(BarcodeFormat.COMMON_CODES));
    }

    @Test
    public void defaultConfigsDoNotShareTheirChecksumSet() {
        // The first config is dropped right after the add; if defaults shared one set, Mod11IBM
        // would show up in the next instance.
        new BarcodeScannerAdditionalConfig().getMsiPlesseyChecksumAlgorithms().add(MSIPlesseyChecksumAlgorithm.Mod11IBM);
        assertEquals(EnumSet.of(MSIPlesseyChecksumAlgorithm.Mod10),
                new BarcodeScannerAdditionalConfig().getMsiPlesseyChecksumAlgorithms());
    }
}
