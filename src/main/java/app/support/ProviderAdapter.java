/*
 * One adapter class that serves many unrelated interfaces through a single delegate field. Each
 * method casts delegate to the type it needs, so only the methods that match the object a
 * constructor stored can be called without a ClassCastException. The methods cover a
 * graph-neighbor function over class supertypes, a settings check sent to a service client,
 * web-view boundary accessors, reading a configuration map from a content provider, array size,
 * choosing a settings transform by version, and forwarding events to a session.
 */
package app.support;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import app.service.AppComponents;
import app.service.ClientInterface;
import app.service.AppSession;

import app.async.CameraController;

import app.async.PluginResult;

import app.contracts.NamedFunction;

import app.remote.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.utils.DFS;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import app.tasks.HandlerTask;
import app.tasks.SettingsServiceProxy;
import app.tasks.ServiceClient;

import app.events.SettingsSource;
import app.events.ConfigQuery;

import app.arrays.ArrayHolder;
import app.client.BaseClient;
import app.client.Preconditions;
import app.collection.CompactMap;
import app.json.JsonData;
import app.location.SettingsRequest;
import app.reflect.PropertyRef;
import app.runtime.Intrinsics;
import app.settings.DefaultSettingsTransform;
import app.settings.SettingsData;
import app.settings.SettingsTransform;
import app.settings.VersionedSettingsTransform;
import app.time.ClockSource;
import app.webkit.BoundaryCasts;

public final class ProviderAdapter implements Function, NamedFunction, ClientInterface, DFS.Neighbors {
    /**
     * Its runtime type depends on the constructor used, and each method assumes one specific type.
     */
    public Object delegate;

    public ProviderAdapter(Object obj) {
        this.delegate = obj;
    }

    /**
     * The count is ignored, and the delegate always starts as an AtomicBoolean set to false.
     */
    public ProviderAdapter(int count) {
        this.delegate = new AtomicBoolean(false);
    }

    public ProviderAdapter(AppComponents components) {
        this.delegate = components;
    }

    public ProviderAdapter() {
        this.delegate = new CameraController<>();
    }

    public ProviderAdapter(ViewGroup viewGroup) {
        // Stores the view group's overlay, not the view group itself.
        this.delegate = viewGroup.getOverlay();
    }

    @Override
    public final Iterable getNeighbors(Object obj) {
        // Gives DFS the neighbors of a class descriptor: the original class descriptors of its
        // direct supertypes, each mapped through the customizer. Supertypes whose classifier is
        // missing or is not a class, and those whose mapped result is null, are left out.
        JvmBuiltInsCustomizer jvmBuiltInsCustomizer = (JvmBuiltInsCustomizer) this.delegate;
        ClassDescriptor classDescriptor = (ClassDescriptor) obj;
        PropertyRef<Object>[] properties = JvmBuiltInsCustomizer.h;
        Intrinsics.checkParameter(jvmBuiltInsCustomizer, "this$0");
        Iterable<KotlinType> supertypes = classDescriptor.getTypeConstructor().getSupertypes();
        Intrinsics.checkExpression(supertypes, "it.typeConstructor.supertypes");
        ArrayList arrayList = new ArrayList();
        for (KotlinType kotlinType : supertypes) {
            ClassifierDescriptor declarationDescriptor = kotlinType.getConstructor().getDeclarationDescriptor();
            ClassDescriptor classDescriptor2 = null;
            if (declarationDescriptor != null) {
                declarationDescriptor = (ClassifierDescriptor) declarationDescriptor.getOriginal();
            } else {
                declarationDescriptor = null;
            }
            if ((declarationDescriptor instanceof ClassDescriptor)) {
                classDescriptor2 = (ClassDescriptor) declarationDescriptor;
            }
            if (classDescriptor2 != null) {
                classDescriptor2 = jvmBuiltInsCustomizer.a(classDescriptor2);
            }
            if (classDescriptor2 != null) {
                arrayList.add(classDescriptor2);
            }
        }
        return arrayList;
    }

    @Override
    public final void execute(com.google.android.gms.common.api.a_2.e_2 client, Object obj) {
        BaseClient baseClient = (ServiceClient) client;
        SettingsRequest request = (SettingsRequest) this.delegate;
        PluginResult pluginResult = (PluginResult) obj;
        // The request must be non-null before the service is called, and the check's message is
        // used when it is null.
        Preconditions.check("locationSettingsRequest can't be null", request != null);
        ((SettingsServiceProxy) baseClient.getService()).checkSettings(request, new HandlerTask(pluginResult));
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        return BoundaryCasts.castTo(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getStatics());
    }

    @Override
    public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return BoundaryCasts.castTo(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getWebkitToCompatConverter());
    }

    @Override
    public final String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.delegate).getSupportedFeatures();
    }

    public final boolean needsRefresh() {
        // True only when appId is null or empty and the configuration's hasFlag check also passes.
        return TextUtils.isEmpty(((AppComponents) this.delegate).appId) && ((AppComponents) this.delegate).getConfig().hasFlag(3);
    }

    public final Object queryConfigMap() {
        ConfigQuery configQuery = (ConfigQuery) this.delegate;
        ContentResolver contentResolver = configQuery.resolver;
        Uri uri = configQuery.uri;
        // A null client means no provider answers the URI, so defaults are used and there is
        // nothing to release.
        ContentProviderClient acquireUnstableContentProviderClient = contentResolver.acquireUnstableContentProviderClient(uri);
        if (acquireUnstableContentProviderClient == null) {
            Log.w("ConfigurationContentLdr", "Unable to acquire ContentProviderClient, using default values");
            return Collections.emptyMap();
        }
        // The finally block releases the client on every path after acquisition, including the
        // early empty-map returns and rethrown errors.
        try {
            // Column 0 of PROJECTION supplies the keys and column 1 supplies the values.
            Cursor query = acquireUnstableContentProviderClient.query(configQuery.uri, ConfigQuery.PROJECTION, null, null, null);
            Map map = null;
            try {
                if (query == null) {
                    Log.w("ConfigurationContentLdr", "ContentProvider query returned null cursor, using default values");
                    Map emptyMap = Collections.emptyMap();
                    if (query != null) {
                        query.close();
                    }
                    return emptyMap;
                }
                int count = query.getCount();
                // An empty result gives an empty map instead of an allocated one.
                if (count == 0) {
                    Map emptyMap2 = Collections.emptyMap();
                    query.close();
                    return emptyMap2;
                }
                // Up to 256 rows use CompactMap sized to the row count. Larger results use a
                // HashMap with load factor 1.0, so its threshold is at least the count: 300 rows
                // give a table of 512 and no resize.
                if (count <= 256) {
                    map = new CompactMap(count);
                } else {
                    map = new HashMap(count, 1.0f);
                }
                while (query.moveToNext()) {
                    // A duplicate key keeps the value from the later row.
                    map.put(query.getString(0), query.getString(1));
                }
                // If moveToNext stopped before the end, the read was cut short, so the whole
                // partial map is discarded in favor of defaults.
                if (!query.isAfterLast()) {
                    Log.w("ConfigurationContentLdr", "Cursor read incomplete (ContentProvider dead?), using default values");
                    Map emptyMap3 = Collections.emptyMap();
                    query.close();
                    return emptyMap3;
                }
                query.close();
                return map;
            } catch (Throwable th) {
                if (query != null) {
                    try {
                        query.close();
                    } catch (Throwable th2) {
                        ((Throwable) th).addSuppressed(th2);
                    }
                }
                throw th;
            }
        } catch (RemoteException e) {
            // A RemoteException from the query or from the cursor reads falls back to defaults
            // instead of propagating.
            Log.w("ConfigurationContentLdr", "ContentProvider query failed, using default values", e);
            return Collections.emptyMap();
        } finally {
            acquireUnstableContentProviderClient.release();
        }
    }

    public final int size() {
        // Counts the slots in the holder's items array.
        return ((ArrayHolder) this.delegate).items.length;
    }

    public final SettingsData loadSettings(JsonData json) {
        SettingsTransform transform;
        int version = json.getInt("settings_version");
        // Only version 3 selects the versioned transform. Any other value, including a missing one
        // that getInt may report, logs an error and uses the default transform.
        if (version != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.", null);
            transform = new DefaultSettingsTransform();
        } else {
            transform = new VersionedSettingsTransform();
        }
        return transform.apply((SettingsSource) this.delegate, json);
    }

    @Override
    public final void onEvent(String origin, String name, Bundle bundle) {
        // A non-empty origin throws, but only after the getClass call null-checks the session's
        // components.
        if (!TextUtils.isEmpty(origin)) {
            ((AppComponents) ((AppSession) this.delegate).components).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        AppSession session = (AppSession) this.delegate;
        ((ClockSource) session.getClient()).getClass();
        // Events with an empty or null origin are logged under the origin "auto", with both flags
        // set and the current wall-clock time.
        session.logEvent("auto", name, bundle, true, true, System.currentTimeMillis());
    }
}
