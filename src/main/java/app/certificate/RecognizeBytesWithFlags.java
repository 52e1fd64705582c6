/*
 * Defers a recognizer call on encoded image bytes as a one-argument Kotlin function, carrying
 * rotation, scale, quality and four booleans. Unlike RecognizeBytesBasic, every flag comes from
 * the caller. invoke unboxes its argument to a long and passes it with the stored values to
 * MedicalCertificateRecognizer.c.
 */
package app.certificate;

import io.gallero.mcscanner.MedicalCertificateRecognizer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class RecognizeBytesWithFlags extends Lambda implements Function1 {

    public final MedicalCertificateRecognizer recognizer;

    public final byte[] bytes;
    public final int rotation;
    public final int scale;
    public final int quality;

    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final boolean flag4;


    public RecognizeBytesWithFlags(MedicalCertificateRecognizer recognizer,
                               byte[] bytes,
                               int rotation,
                               int scale,
                               int quality,
                               boolean flag1,
                               boolean flag2,
                               boolean flag3,
                               boolean flag4) {
        // Arity 1 matches Function1, so the Kotlin runtime treats this object as a one-argument
        // lambda.
        super(1);
        this.recognizer = recognizer;

        this.bytes = bytes;
        this.rotation = rotation;
        this.scale = scale;
        this.quality = quality;

        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
    }

    @Override
    public final Object invoke(Object countdownMs) {
        long longValue = ((Number) countdownMs).longValue();
        // The long goes directly after the recognizer, followed by bytes through flag4 in the
        // order they were captured.
        return MedicalCertificateRecognizer.c(recognizer, longValue, bytes, rotation, scale, quality, flag1, flag2, flag3, flag4);
    }
}
