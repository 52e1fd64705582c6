// Stand-in for the pdfx plug-in's message codec (not served): the standard codec under its name.
package messaging;

import io.flutter.plugin.common.StandardMessageCodec;

public final class PigeonCodecs {
    private PigeonCodecs() {
    }

    public static final class CodecFactory extends StandardMessageCodec {
        public static final CodecFactory INSTANCE = new CodecFactory();
    }
}
