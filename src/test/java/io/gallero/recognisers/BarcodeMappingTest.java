package io.gallero.recognisers;

import static org.junit.Assert.assertEquals;

import java.util.EnumSet;

import org.junit.Test;

import io.gallero.barcodescanner.model.BarcodeType;
import io.gallero.sdk.barcode.entity.BarcodeFormat;
import io.gallero.sdk.barcode.entity.BarcodeFormatKt;

/** The SDK's barcode formats and the native scanner's types map both ways. */
public class BarcodeMappingTest {

    @Test
    public void everyFormatMapsToItsCoreTypeAndBack() {
        // Names must match one for one, so a format added on only one side fails this loop.
        for (BarcodeFormat format : BarcodeFormat.values()) {
            BarcodeType core = BarcodeFormatKt.toCore(format);
            assertEquals(format.name(), core.name());
            assertEquals(format, BarcodeFormatKt.toSdk(core));
        }
        // A null core type becomes UNKNOWN, and COMMON_CODES holds every format except UNKNOWN.
        assertEquals(BarcodeFormat.UNKNOWN, BarcodeFormatKt.toSdk(null));
        assertEquals(EnumSet.complementOf(EnumSet.of(BarcodeFormat.UNKNOWN)),
                EnumSet.copyOf(BarcodeFormat.COMMON_CODES));
    }
}
