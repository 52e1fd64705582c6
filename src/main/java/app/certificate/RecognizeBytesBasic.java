/*
 * Wraps a recognizer call on encoded image bytes as a one-argument Kotlin function. The caller
 * supplies a long at invoke time, and the captured bytes, rotation, scale and quality are
 * forwarded with it to MedicalCertificateRecognizer.b.
 */
package app.certificate;

import io.gallero.mcscanner.MedicalCertificateRecognizer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class RecognizeBytesBasic extends Lambda implements Function1 {

    public final MedicalCertificateRecognizer recognizer;
    public final byte[] bytes;
    public final int rotation;

    public final int scale;
    public final int quality;

    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;

    public RecognizeBytesBasic(MedicalCertificateRecognizer recognizer,
                               byte[] bytes,
                               int rotation, int scale, int quality) {
        super(1);
        this.recognizer = recognizer;
        this.bytes = bytes;
        this.rotation = rotation;
        this.scale = scale;
        this.quality = quality;

        // The constructor takes no flags, so all three are fixed at false for every instance and
        // are always passed to b as false.
        this.flag1 = false;
        this.flag2 = false;
        this.flag3 = false;
    }

    @Override
    public final Object invoke(Object countdownMs) {
        long longValue = ((Number) countdownMs).longValue();
        return MedicalCertificateRecognizer.b(recognizer,
                longValue, bytes, rotation, scale, quality, flag1, flag2, flag3);
    }
}
