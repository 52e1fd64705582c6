/*
 * Implements several callback interfaces in one class, and most methods switch on kind to pick
 * their behaviour. apply either reads u0_2.F and returns null, or turns cursor rows into a list of
 * built objects. b reads one JSON object into either a file record (kind 7) or a thread record
 * (any other kind), and throws when a required field is absent. c returns a registrar-provided
 * component chosen by kind. a, run and d ignore kind.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;
import android.view.View;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import io.flutter.util.ViewUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceAdapter implements t.a_2, u5.p_2.a_2, com.google.crypto.tink.internal.p_2.a_2, hb.f_2.a_2, x9.a_2.a_3, ViewUtils.ViewVisitor, n9.f_2 {
    // Selects which of the behaviours below this instance performs.
    public final int kind;

    public ServiceAdapter(int kind) {
        this.kind = kind;
    }

    @Override // t.a_2
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if obj is not an
                // androidx.camera.core.impl.a_2.
                androidx.camera.core.impl.a_2 value = (androidx.camera.core.impl.a_2) obj;
                u0_2.f_2 defaults = u0_2.F;
                return null;
            default:
                Cursor cursor = (Cursor) obj;
                k5.c_2 encoding = u5.p_2.f;
                // Each row becomes one built object: column 1 as a string, column 2 as an int
                // passed through x5.a_2.b, and column 3 as Base64 text. An empty cursor yields an
                // empty list.
                ArrayList arrayList = new ArrayList();
                while (cursor.moveToNext()) {
                    n5.j.a_2 builder = n5.s_2.a();
                    builder.b(cursor.getString(1));
                    builder.c(x5.a_2.b(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    // A NULL column stays null instead of going to the decoder. Flag 0 is
                    // Base64.DEFAULT.
                    builder.b = extras == null ? null : Base64.decode(extras, 0);
                    arrayList.add(builder.a());
                }
                return arrayList;
        }
    }

    @Override
    public Object b(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            case 7:
                ha.d_2 encoder = x9.a_2.a;
                jsonReader.beginObject();
                String filename = null;
                byte[] contents = null;
                while (jsonReader.hasNext()) {
                    String fieldName = jsonReader.nextName();
                    // getClass throws NullPointerException if nextName returned null.
                    fieldName.getClass();
                    if (fieldName.equals("filename")) {
                        filename = jsonReader.nextString();
                        if (filename == null) {
                            throw new NullPointerException("Null filename");
                        }
                    } else if (!fieldName.equals("contents")) {
                        // Unknown keys are skipped, so extra fields do not stop parsing.
                        jsonReader.skipValue();
                    } else {
                        // Flag 2 is Base64.NO_WRAP. Malformed text makes decode throw
                        // IllegalArgumentException.
                        contents = Base64.decode(jsonReader.nextString(), 2);
                        if (contents == null) {
                            throw new NullPointerException("Null contents");
                        }
                    }
                }
                jsonReader.endObject();
                if (filename != null && contents != null) {
                    return new w9.g_2(filename, contents);
                }
                // Each absent field is appended with a leading space. For example, an object with
                // only "filename" appends " contents".
                StringBuilder missing = new StringBuilder();
                if (filename == null) {
                    missing.append(" filename");
                }
                if (contents == null) {
                    missing.append(" contents");
                }
                throw new IllegalStateException(b.d_2.g("Missing required properties:", missing));
            default:
                ha.d_2 threadEncoder = x9.a_2.a;
                jsonReader.beginObject();
                String threadName = null;
                List frames = null;
                // Bit 1 records that importance was read, because an int cannot be null to mark
                // its absence.
                byte setFields = 0;
                int importance = 0;
                while (jsonReader.hasNext()) {
                    String propertyName = jsonReader.nextName();
                    propertyName.getClass();
                    switch (propertyName) {
                        case "name":
                            threadName = jsonReader.nextString();
                            if (threadName == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "frames":
                            // Frame parsing is delegated to x9.a_2.d.
                            frames = x9.a_2.d(jsonReader, new s0_2(12));
                            if (frames == null) {
                                throw new NullPointerException("Null frames");
                            }
                            break;
                        case "importance":
                            importance = jsonReader.nextInt();
                            setFields = (byte) (setFields | 1);
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // For example, an object with a name and frames but no importance fails here and
                // appends " importance".
                if (setFields != 1 || threadName == null || frames == null) {
                    StringBuilder missingProperties = new StringBuilder();
                    if (threadName == null) {
                        missingProperties.append(" name");
                    }
                    if ((setFields & 1) == 0) {
                        missingProperties.append(" importance");
                    }
                    if (frames == null) {
                        missingProperties.append(" frames");
                    }
                    throw new IllegalStateException(b.d_2.g("Missing required properties:", missingProperties));
                }
                return new w9.r_2(threadName, importance, frames);
        }
    }

    @Override
    public Object c(n9.s_2 container) {
        switch (this.kind) {
            case 0:
                // Kind 0 casts the registrar's stored value, so a value that is not a
                // ScheduledExecutorService throws ClassCastException. Kind 1 and every other kind
                // pass the container on to a registrar.
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 1:
                return TransportRegistrar.b(container);
            default:
                return FirebaseSessionsRegistrar.e(container);
        }
    }

    @Override // com.google.crypto.tink.internal.p_2.a_2
    public Object a(android.support.v4.media.a_2 input) throws GeneralSecurityException {
        // The cast throws ClassCastException for input that is not a y8.g_2, but the key's
        // contents are not used to build the result.
        y8.g_2 key = (y8.g_2) input;
        return new z8.b_2();
    }

    @Override // ViewUtils.ViewVisitor
    public boolean run(View view) {
        // Delegates the visit decision for each view to ViewUtils.a.
        return ViewUtils.a(view);
    }

    @Override // hb.f_2.a_2
    public String d(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Features are checked in order: television, watch, automotive, then embedded, and the
        // embedded check runs only on API 26 or later. The first match wins, so a device reporting
        // both television and watch gives "tv". No match gives an empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
    }
}
