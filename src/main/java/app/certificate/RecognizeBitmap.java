/*
 * Captures a recognizer, a bitmap, a rotation and four booleans so the call can be handed around
 * as a one-argument Kotlin function. When invoked, it unboxes its single argument to a long and
 * passes it, followed by the captured values in constructor order, to the static
 * MedicalCertificateRecognizer.d.
 */
package app.certificate;

import android.graphics.Bitmap;

import io.gallero.mcscanner.MedicalCertificateRecognizer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class RecognizeBitmap extends Lambda implements Function1 {

    public final MedicalCertificateRecognizer recognizer;

    public final Bitmap bitmap;

    public final int rotation;

    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final boolean flag4;

    public RecognizeBitmap(MedicalCertificateRecognizer recognizer,
                    Bitmap bitmap,
                    int rotation,
                    boolean flag1,
                    boolean flag2,
                    boolean flag3,
                    boolean flag4) {
        // Arity 1 tells the Kotlin Lambda base class that this object takes exactly the one
        // argument invoke expects.
        super(1);

        this.recognizer = recognizer;

        this.bitmap = bitmap;
        this.rotation = rotation;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
    }

    @Override
    public final Object invoke(Object countdownMs) {
        // The argument must be a Number: null throws NullPointerException and any other type
        // throws ClassCastException before the recognizer is reached.
        long longValue = ((Number) countdownMs).longValue();
        return MedicalCertificateRecognizer.d(recognizer, longValue, bitmap, rotation, flag1, flag2, flag3, flag4);
    }
}
