/*
 * Static helpers shared by the plugin: small string-building routines, wiring of the PDF message
 * channels to one PdfApi, and tables between 1-based integer codes and constant names. The name
 * tables are independent pure functions. The ...Name methods return the literal text "null" for a
 * code outside their range, while describeState and indexToLong throw instead. parseUnit is the
 * inverse of unitName, so the two tables must change together. setUpPdfApi is the only method with
 * side effects: it replaces the handler on each named channel of the given messenger.
 */
package app.plugin.support;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.gallero.genericdocument.entity.Field;
import io.gallero.genericdocument.entity.TextFieldWrapper;

import kotlin.jvm.internal.Intrinsics;

import documents.PdfApi;

import messaging.PigeonCodecs;
import messaging.ClosePageHandler;
import messaging.CloseDocumentHandler;
import messaging.OpenDocumentAssetHandler;
import messaging.OpenDocumentDataHandler;
import messaging.OpenDocumentFileHandler;

import app.camera.tasks.MessageHandler;

public final class PluginHelpers {
    /**
     * Uses plain + concatenation, so a null argument becomes the text "null" instead of throwing.
     */
    public static String concat(String s, String s1) {
        return s + s1;
    }

    /**
     * Appends to the caller's builder, which is changed in place, then returns its whole contents;
     * a builder holding "<" with "ab" and '>' gives "<ab>".
     */
    public static String appendVal(StringBuilder builder, String s, char c) {
        builder.append(s);
        builder.append(c);
        return builder.toString();
    }

    /**
     * Returns the builder rather than a String so callers can keep appending before converting.
     */
    public static StringBuilder newBuilder(String s, String s1) {
        StringBuilder builder = new StringBuilder();
        builder.append(s);
        builder.append(s1);
        return builder;
    }

    /**
     * Registers one handler per channel name on the messenger, and every channel uses the same
     * codec; passing a null pdfApi sets a null handler on every one of these channels, which
     * detaches the API. Each installed handler captures the given pdfApi.
     */
    public static void setUpPdfApi(BinaryMessenger binaryMessenger, PdfApi pdfApi) {
        BasicMessageChannel channel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.PdfxApi.openDocumentData", PigeonCodecs.CodecFactory.INSTANCE);
        if(pdfApi != null) {
            // One handler class serves two channels and is told apart only by the index:
            // openDocumentData takes 0 here, and renderPage takes 1 further down.
            channel.setMessageHandler(new OpenDocumentDataHandler(pdfApi, 0));
        } else {
            channel.setMessageHandler(null);
        }
        BasicMessageChannel channel2 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.PdfxApi.openDocumentFile", PigeonCodecs.CodecFactory.INSTANCE);
        if(pdfApi != null) {
            channel2.setMessageHandler(new OpenDocumentFileHandler(pdfApi, 0));
        } else {
            channel2.setMessageHandler(null);
        }
        BasicMessageChannel channel3 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.PdfxApi.openDocumentAsset", PigeonCodecs.CodecFactory.INSTANCE);
        if(pdfApi != null) {
            channel3.setMessageHandler(new OpenDocumentAssetHandler(pdfApi, 0));
        } else {
            channel3.setMessageHandler(null);
        }
        BasicMessageChannel channel4 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.PdfxApi.closeDocument", PigeonCodecs.CodecFactory.INSTANCE);
        if(pdfApi != null) {
            channel4.setMessageHandler(new CloseDocumentHandler(pdfApi, 0));
        } else {
            channel4.setMessageHandler(null);
        }
        BasicMessageChannel channel5 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.PdfxApi.getPage", PigeonCodecs.CodecFactory.INSTANCE);
        if(pdfApi != null) {
            // The second constructor argument picks which operation the shared handler class runs.
            channel5.setMessageHandler(new MessageHandler(pdfApi, 7));
        } else {
            channel5.setMessageHandler(null);
        }
        BasicMessageChannel channel7 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.PdfxApi.renderPage", PigeonCodecs.CodecFactory.INSTANCE);
        if(pdfApi != null) {
            channel7.setMessageHandler(new OpenDocumentDataHandler(pdfApi, 1));
        } else {
            channel7.setMessageHandler(null);
        }
        BasicMessageChannel channel9 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.PdfxApi.closePage", PigeonCodecs.CodecFactory.INSTANCE);
        if(pdfApi != null) {
            channel9.setMessageHandler(new ClosePageHandler(pdfApi, 1));
        } else {
            channel9.setMessageHandler(null);
        }
        BasicMessageChannel channel11 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.PdfxApi.registerTexture", PigeonCodecs.CodecFactory.INSTANCE);
        if(pdfApi != null) {
            channel11.setMessageHandler(new OpenDocumentFileHandler(pdfApi, 1));
        } else {
            channel11.setMessageHandler(null);
        }
        BasicMessageChannel channel13 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.PdfxApi.updateTexture", PigeonCodecs.CodecFactory.INSTANCE);
        if(pdfApi != null) {
            channel13.setMessageHandler(new OpenDocumentAssetHandler(pdfApi, 1));
        } else {
            channel13.setMessageHandler(null);
        }
        BasicMessageChannel channel15 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.PdfxApi.resizeTexture", PigeonCodecs.CodecFactory.INSTANCE);
        if(pdfApi != null) {
            channel15.setMessageHandler(new CloseDocumentHandler(pdfApi, 1));
        } else {
            channel15.setMessageHandler(null);
        }
        BasicMessageChannel channel17 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.PdfxApi.unregisterTexture", PigeonCodecs.CodecFactory.INSTANCE);
        if(pdfApi != null) {
            // unregisterTexture reuses ClosePageHandler with index 0, because closePage already
            // takes index 1.
            channel17.setMessageHandler(new ClosePageHandler(pdfApi, 0));
        } else {
            channel17.setMessageHandler(null);
        }
    }

    /**
     * Maps codes 1 to 8 onto state names; any other code, including 0, reaches throw null, which
     * raises a NullPointerException. pluginStateName holds the same table but returns "null"
     * instead of throwing.
     */
    public static final String describeState(int i) {
        if (i == 1) {
            return "INITIALIZED";
        }
        if (i == 2) {
            return "PENDING_OPEN";
        }
        if (i == 3) {
            return "OPENING";
        }
        if (i == 4) {
            return "OPENED";
        }
        if (i == 5) {
            return "CLOSING";
        }
        if (i == 6) {
            return "REOPENING";
        }
        if (i == 7) {
            return "RELEASING";
        }
        if (i == 8) {
            return "RELEASED";
        }
        throw null;
    }

    /**
     * Converts a 1-based code from 1 to 5 into a 0-based long, so 3 gives 2L; codes outside that
     * range throw a NullPointerException through throw null.
     */
    public static final long indexToLong(int i) {
        if (i == 1) {
            return 0L;
        }
        if (i == 2) {
            return 1L;
        }
        if (i == 3) {
            return 2L;
        }
        if (i == 4) {
            return 3L;
        }
        if (i == 5) {
            return 4L;
        }
        throw null;
    }

    /**
     * These nested ternaries map a 1-based code to a name and fall through to the four-letter
     * string "null", not a null reference, for anything else; for example, afStateName(0) returns
     * "null".
     */
    public static String afStateName(int i) {
        return i == 1 ? "UNKNOWN" : i == 2 ? "INACTIVE" : i == 3 ? "SEARCHING" : i == 4 ? "FLASH_REQUIRED" : i == 5 ? "CONVERGED" : i == 6 ? "LOCKED" : "null";
    }

    public static String changeTypeName(int i) {
        return i == 1 ? "NONE" : i == 2 ? "ADDING" : i == 3 ? "REMOVING" : "null";
    }

    /**
     * The first argument is only checked for null, and a NullPointerException is thrown when it is
     * null; the wrapper is built from the second argument.
     */
    public static final TextFieldWrapper toTextFieldWrapper(Field field, Field fallbackField) {
        Intrinsics.checkNotNull(field);
        return new TextFieldWrapper(fallbackField);
    }

    public static String workStateName(int i) {
        return i == 1 ? "IDLE" : i == 2 ? "QUEUING" : i == 3 ? "QUEUED" : i == 4 ? "RUNNING" : "null";
    }

    public static String statusName(int i) {
        return i == 1 ? "OK" : i == 2 ? "BAD_CONFIG" : "null";
    }

    /**
     * These codes match parseUnit's return values: unitName(5) is "cm" and parseUnit("cm") is 5.
     */
    public static String unitName(int i) {
        return i == 1 ? "px" : i == 2 ? "em" : i == 3 ? "ex" : i == 4 ? "in" : i == 5 ? "cm" : i == 6 ? "mm" : i == 7 ? "pt" : i == 8 ? "pc" : i == 9 ? "percent" : "null";
    }

    public static String fillModeName(int i) {
        return i == 1 ? "FILL" : i == 2 ? "FIT" : "null";
    }

    public static String dimensionName(int i) {
        return i == 1 ? "UNKNOWN" : i == 2 ? "HORIZONTAL_DIMENSION" : i == 3 ? "VERTICAL_DIMENSION" : i == 4 ? "LEFT" : i == 5 ? "RIGHT" : i == 6 ? "TOP" : i == 7 ? "BOTTOM" : i == 8 ? "BASELINE" : "null";
    }

    public static String phoneNumberSourceName(int i) {
        return i == 1 ? "FROM_NUMBER_WITH_PLUS_SIGN" : i == 2 ? "FROM_NUMBER_WITH_IDD" : i == 3 ? "FROM_NUMBER_WITHOUT_PLUS_SIGN" : i == 4 ? "FROM_DEFAULT_COUNTRY" : i == 5 ? "UNSPECIFIED" : "null";
    }

    /**
     * Uses the same table as describeState, but an unknown code yields "null" rather than an
     * exception.
     */
    public static String pluginStateName(int i) {
        return i == 1 ? "INITIALIZED" : i == 2 ? "PENDING_OPEN" : i == 3 ? "OPENING" : i == 4 ? "OPENED" : i == 5 ? "CLOSING" : i == 6 ? "REOPENING" : i == 7 ? "RELEASING" : i == 8 ? "RELEASED" : "null";
    }

    /**
     * Matching is exact and case-sensitive, so "PX" or " px" falls through to the
     * IllegalArgumentException, whose message ends with the given name; a null name is rejected
     * first with a NullPointerException.
     */
    public static int parseUnit(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("px")) {
            return 1;
        }
        if (name.equals("em")) {
            return 2;
        }
        if (name.equals("ex")) {
            return 3;
        }
        if (name.equals("in")) {
            return 4;
        }
        if (name.equals("cm")) {
            return 5;
        }
        if (name.equals("mm")) {
            return 6;
        }
        if (name.equals("pt")) {
            return 7;
        }
        if (name.equals("pc")) {
            return 8;
        }
        if (name.equals("percent")) {
            return 9;
        }
        throw new IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.Unit.".concat(name));
    }
}
