/*
 * Packages a recognizer call over encoded bytes and an optional rectangle as a one-argument Kotlin
 * function. The constructor stores the bytes, rotation, scale, quality, three flags and a Rect.
 * invoke unboxes its argument to a long and passes everything to MedicalCertificateRecognizer.e,
 * flattening the Rect into four ints.
 */
package app.certificate;

import android.graphics.Rect;

import io.gallero.mcscanner.MedicalCertificateRecognizer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class RecognizeBytesInRect extends Lambda implements Function1 {

    public final MedicalCertificateRecognizer recognizer;

    public final byte[] bytes;
    public final int rotation;
    public final int scale;
    public final int quality;

    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;

    public final Rect region;

    public RecognizeBytesInRect(MedicalCertificateRecognizer recognizer,
                            byte[] bytes,
                            int rotation,
                            int scale,
                            int quality,
                            boolean flag1,
                            boolean flag2,
                            boolean flag3,
                            Rect region) {
        super(1);
        this.recognizer = recognizer;

        this.bytes = bytes;
        this.rotation = rotation;
        this.scale = scale;
        this.quality = quality;

        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;

        this.region = region;
    }

    @Override
    public final Object invoke(Object countdownMs) {
        // A null region is sent as left 0, top 0, width 0, height 0. Otherwise Rect(10, 20, 110,
        // 70) becomes left 10, top 20, width 100, height 50, because width and height are right
        // minus left and bottom minus top.
        return MedicalCertificateRecognizer.e(recognizer,
                ((Number) countdownMs).longValue(),
                bytes,
                rotation,
                scale,
                quality,
                flag1,
                flag2,
                flag3,
                region != null ? region.left : 0,
                region != null ? region.top : 0,
                region != null ? region.width() : 0,
                region != null ? region.height() : 0);
    }
}
