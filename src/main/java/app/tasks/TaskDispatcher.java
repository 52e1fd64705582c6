/*
 * Two-field worker whose payload and source take different types depending on the constructor used
 * and the method then called. One method derives a child EvaluationContext binding a name; one
 * registers location updates for a listener; two handle a failed trigger registration and save the
 * failed trigger's time; one looks up and caches Gservices values through a ContentResolver; the
 * no-argument form builds the name-to-FunctionGroup table that applyFunction dispatches on. Every
 * method casts the fields to the types it needs, so construction and method must match or a
 * ClassCastException follows.
 */
package app.tasks;

import android.content.ContentResolver;
import android.util.SparseArray;

import app.service.ServiceHost;
import app.service.TriggerRegistrar;
import app.service.TriggerUri;
import app.service.RetryTask;
import app.service.Diagnostics;
import app.service.Constants;
import app.service.ExecutionScope;

import app.events.BitwiseFunctions;
import app.events.ComparisonOp;
import app.events.ContextHolder;
import app.events.ControlFunctions;
import app.events.FunctionCall;
import app.events.FunctionGroup;
import app.events.GservicesObserver;
import app.events.GservicesUris;
import app.events.LogicFunctions;
import app.events.MapSupplier;
import app.events.MathFunctions;
import app.events.ScopeExtension;
import app.events.ScriptChecks;
import app.events.ScriptValue;
import app.events.ServiceImpl;
import app.events.ServiceLocator;
import app.events.VariantFunctions;

import app.api.ListenerHolder;
import app.api.NamedFunction;
import app.async.CompletionSource;
import app.eval.EvaluationContext;
import app.host.ComponentHost;
import app.location.LocationFeatures;

import com.google.android.gms.internal.measurement.zzgt;
import com.google.android.gms.internal.measurement.zzjc;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Logger;

public final class TaskDispatcher implements NamedFunction, ScopeExtension {

    /**
     * Read as the method needs, for example an EvaluationContext, ListenerHolderRef, TriggerUri,
     * ContextHolder or the function Map.
     */
    public Object payload;
    /**
     * Paired with payload per method, for example a name String, LocationRequest,
     * TriggerRegistrar, lookup key or fallback BitwiseFunctions.
     */
    public Object source;

    public TaskDispatcher(ComponentHost componentHost, Object obj) {
        this.payload = componentHost;
        this.source = obj;
    }

    @Override
    public final EvaluationContext apply(ScriptValue value) {
        EvaluationContext context = (EvaluationContext) this.payload;
        EvaluationContext child = context.createChild();
        String identifierName = (String) this.source;
        // The child gets the source name bound to value and recorded as TRUE in its flags map; the
        // child is what the caller evaluates in.
        child.define(identifierName, value);
        ((Map) child.flags).put(identifierName, Boolean.TRUE);
        return child;
    }

    /**
     * Registers the listener held by the ListenerHolderRef in payload for the LocationRequest in
     * source; the CompletionSource passed as obj is handed to the service callback.
     */
    @Override
    public final void accept(com.google.android.gms.common.api.a_2.e_2 basePendingResult, Object obj) {
        LocationClient client;
        ListenerTransport transport;
        CompletionSource taskCompletionSource;

        com.google.android.gms.common.api.a_2 api = LocationApi.API;
        taskCompletionSource = (CompletionSource) obj;
        client = (LocationClient) basePendingResult;
        ListenerHolderRef holderRef = (ListenerHolderRef) this.payload;
        LocationRequest locationRequest = (LocationRequest) this.source;
        Objects.requireNonNull(client);
        ListenerHolder holder;
        // The holder is read under the ref's lock because the reuse branch below swaps it under
        // that same lock.
        synchronized (holderRef) {
            holder = holderRef.holder;
        }
        ListenerHolder.Key listenerKey = holder.key;
        Objects.requireNonNull(listenerKey);
        // Chooses the path below: with the feature each call gets a new transport and the service
        // is told which old one it replaces; without it an existing transport is reused.
        boolean z = client.supportsFeature(LocationFeatures.UPDATES_FEATURE);
        synchronized (client.listeners) {
            ListenerTransport existing = (ListenerTransport) client.listeners.getOrDefault(listenerKey, (Object) null);
            if (existing == null || z) {
                transport = new ListenerTransport(holderRef);
                client.listeners.put(listenerKey, transport);
            } else {
                // Reuse path: the existing transport is pointed at the new holder, a different
                // previous holder has its listener and key cleared, and existing is nulled since
                // nothing is replaced.
                ListenerHolderRef existingRef = (ListenerHolderRef) existing.holderRef;
                synchronized (existingRef) {
                    ListenerHolder current = existingRef.holder;
                    if (current != holder) {
                        current.listener = null;
                        current.key = null;
                        existingRef.holder = holder;
                    }
                    transport = existing;
                    existing = null;
                }
            }
            if (z) {
                LocationService service = (LocationService) client.getService();
                String keyId = listenerKey.toIdString();
                // existing here is the transport just replaced in the map, or null for a first
                // registration; the map update and service call both happen under the
                // client.listeners lock.
                ListenerUpdate update = new ListenerUpdate(2, existing == null ? null : existing, transport, null, keyId);
                service.registerListener(update, locationRequest, new BooleanCallback(null, taskCompletionSource));
                return;
            }
            LocationService service = (LocationService) client.getService();
            // Without the feature the request gets default options and Long.MAX_VALUE, and the
            // CallbackTask completes the task source and can release the transport on cancel.
            InternalLocationRequest request = new InternalLocationRequest(locationRequest, null, false, false, false, false, Long.MAX_VALUE);
            CallbackTask callback = new CallbackTask(taskCompletionSource, transport);
            String keyId = listenerKey.toIdString();
            RequestUpdate requestUpdate = new RequestUpdate(1, request, null, transport, null, callback, keyId);
            service.updateRegistration(requestUpdate);
        }
    }

    /**
     * Handles a failed registration of the TriggerUri in payload for the TriggerRegistrar in
     * source; it starts with checkOnWorker and clears the registering flag before anything else.
     */
    public final void handleRegisterFailure(Throwable th) {
        int i;
        TriggerRegistrar registrar;
        ((TriggerRegistrar) this.source).checkOnWorker();
        ((TriggerRegistrar) this.source).registering = false;
        // With retries disabled the failure is only logged and the next trigger starts; this URI
        // is not queued again.
        if (!((TriggerRegistrar) this.source).config().isFlagEnabled(null, Constants.TRIGGER_RETRY)) {
            ((TriggerRegistrar) this.source).registerNextTrigger();
            ((TriggerRegistrar) this.source).log().error.logWith(th, "registerTriggerAsync failed with throwable");
            return;
        }

        // 1: retry later, 2: drop the URI, 3: keep it queued and back off
        if (((TriggerRegistrar) this.source).config().isFlagEnabled(null, Constants.TRIGGER_ERROR_TYPES)) {
            // With error types enabled: IllegalStateException, a message with "garbage collected"
            // or a ServiceUnavailableException give 1, and "Background" in the message sets
            // backgroundRestricted; a SecurityException whose message does not end in
            // READ_DEVICE_CONFIG gives 3; other errors, a null message or the flag off give 2.
            String message = th.getMessage();
            ((TriggerRegistrar) this.source).backgroundRestricted = false;
            if (message != null) {
                if ((th instanceof IllegalStateException) || message.contains("garbage collected") || th.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                    if (message.contains("Background")) {
                        ((TriggerRegistrar) this.source).backgroundRestricted = true;
                    }
                    i = 1;
                } else if (!(th instanceof SecurityException) || message.endsWith("READ_DEVICE_CONFIG")) {
                    i = 2;
                } else {
                    i = 3;
                }
            } else {

                i = 2;
            }
        }
        else {
            i = 2;
        }


        // i minus one picks the case: i = 1 re-queues with the delay reset to 1 and schedules
        // nothing here; i = 2 re-queues and backs off; i = 3 drops the URI after saving its time.
        switch (i - 1)
        {
            case 0: // '\0'
                ((TriggerRegistrar) source).log().warn.logWithTwo(Diagnostics.wrap(((TriggerRegistrar) source).identity().getAppId()), Diagnostics.wrap(th.toString()), "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable");
                registrar = (TriggerRegistrar)source;
                registrar.retryDelaySeconds = 1;
                registrar.pendingTriggers().add((TriggerUri)payload);
                break;

            case 1: // '\001'
                ((TriggerRegistrar)source).pendingTriggers().add((TriggerUri)payload);
                // Delays run 1, 2, 4, 8, 16, 32 seconds, doubling after each schedule; once it
                // reaches 64 the next such failure resets it to 1 and schedules nothing, leaving
                // the URI queued.
                if (((TriggerRegistrar)source).retryDelaySeconds > 0x20)
                {
                    ((TriggerRegistrar)source).retryDelaySeconds = 1;
                    ((TriggerRegistrar) source).log().warn.logWithTwo(Diagnostics.wrap(((TriggerRegistrar) source).identity().getAppId()), Diagnostics.wrap(th.toString()), "registerTriggerAsync failed. May try later. App ID, throwable");
                    break;
                }
                ((TriggerRegistrar)source).log().warn.logWithThree("registerTriggerAsync failed. App ID, delay in seconds, throwable", Diagnostics.wrap(((TriggerRegistrar) source).identity().getAppId()), Diagnostics.wrap(String.valueOf(((TriggerRegistrar) source).retryDelaySeconds)), Diagnostics.wrap(th.toString()));
                int delay;
                delay = ((TriggerRegistrar) source).retryDelaySeconds;
                // The RetryTask is created once and reused; the delay in seconds is multiplied by
                // 1000 for schedule.
                if (((TriggerRegistrar)source).retryTask == null)
                    ((TriggerRegistrar)source).retryTask = new RetryTask((TriggerRegistrar)source, (ServiceHost)((TriggerRegistrar)source).host);
                ((TriggerRegistrar) source).retryTask.schedule(delay * 1000);
                registrar = (TriggerRegistrar)source;
                registrar.retryDelaySeconds = registrar.retryDelaySeconds << 1;
                break;

            case 2: // '\002'
            {
                ((TriggerRegistrar) source).log().error.logWithTwo(Diagnostics.wrap(((TriggerRegistrar) source).identity().getAppId()), th, "registerTriggerAsync failed. Dropping URI. App ID, Throwable");
                // A dropped URI still has its id and time written to the stored trigger timestamps
                // before the delay resets and the next trigger starts.
                persistRetryState();
                ((TriggerRegistrar) source).retryDelaySeconds = 1;
                ((TriggerRegistrar) source).registerNextTrigger();
                break;
            }
        }
    }





    /**
     * Returns the Gservices string for the key in source, caching results in the shared
     * ServiceImpl.
     */
    public final Object lookupGservice() {
        ContextHolder holder = (ContextHolder) this.payload;
        String key = ((String) this.source);
        ContentResolver resolver;
        resolver = holder.context.getContentResolver();
        ServiceImpl gservices = (ServiceImpl) ServiceLocator.instance;
        if (resolver == null) {
            throw new IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()");
        }
        Object version;
        synchronized (gservices) {
            // First use creates the cache, a version token and a content observer on CONTENT_URI
            // and its descendants; later, a set stale flag clears every cache and issues a new
            // token.
            if (gservices.values == null) {
                gservices.stale.set(false);
                gservices.values = new HashMap<>(16, 1.0f);
                gservices.version = new Object();
                resolver.registerContentObserver(GservicesUris.CONTENT_URI, true, new GservicesObserver(gservices));
            } else if (gservices.stale.getAndSet(false)) {
                gservices.values.clear();
                gservices.booleanCache.clear();
                gservices.intCache.clear();
                gservices.longCache.clear();
                gservices.floatCache.clear();
                gservices.version = new Object();
                gservices.prefixesLoaded = false;
            }
            version = gservices.version;
            // containsKey rather than get, so a key cached with a null value is answered without a
            // new query.
            if (gservices.values.containsKey(key)) {
                return gservices.values.get(key);
            }
            // Keys under a known prefix are answered only from the bulk prefix load, never by a
            // single-key query; once that load has run or if it fails, an absent key gives null.
            for (String prefix : gservices.prefixes) {
                if (key.startsWith(prefix)) {
                    if (!gservices.prefixesLoaded) {
                        try {
                            HashMap loaded = ExecutionScope.queryPrefixes(resolver, gservices.prefixes, new MapSupplier(0));
                            if (!loaded.isEmpty()) {
                                // Removing through the key set deletes those entries from the
                                // loaded map, so values already held in a typed cache are not
                                // brought back into values.
                                Set keys = loaded.keySet();
                                keys.removeAll(gservices.booleanCache.keySet());
                                keys.removeAll(gservices.intCache.keySet());
                                keys.removeAll(gservices.longCache.keySet());
                                keys.removeAll(gservices.floatCache.keySet());
                            }
                            if (!loaded.isEmpty()) {
                                if (gservices.values.isEmpty()) {
                                    gservices.values = loaded;
                                } else {
                                    gservices.values.putAll(loaded);
                                }
                            }
                            // Set only after a successful load; a failed bulk query leaves it
                            // false so a later lookup tries again.
                            gservices.prefixesLoaded = true;
                        } catch (zzgt unused) {
                        }
                        if (gservices.values.containsKey(key)) {
                            return gservices.values.get(key);
                        }
                    }
                    return null;
                }
            }
        }
        String value;
        try {
            // The single-key query runs outside the lock; a failure returns null and caches
            // nothing.
            value = ExecutionScope.queryValue(resolver, key);
        } catch (zzgt unused2) {
            return null;
        }
        if (value != null && value.equals(null)) {
            value = null;
        }
        synchronized (gservices) {
            // Cached only if no reset happened meanwhile: a changed token means the caches were
            // cleared during the query, so this older value is not stored.
            if (version == gservices.version) {
                gservices.values.put(key, value);
            }
        }
        return value;
    }

    /**
     * Non-call values pass through unchanged; a call goes to the FunctionGroup registered under
     * its name in payload, else to the BitwiseFunctions in source, with the same context and
     * argument list.
     */
    public final ScriptValue applyFunction(EvaluationContext context, ScriptValue value) {
        ScriptChecks.checkContext(context);
        if (!(value instanceof FunctionCall)) {
            return value;
        }
        FunctionCall call = (FunctionCall) value;
        ArrayList args = call.args;
        String identifierName = call.name;
        if (((Map) this.payload).containsKey(identifierName)) {
            return ((FunctionGroup) ((Map) this.payload).get(identifierName)).invoke(identifierName, context, args);
        } else {
            return ((BitwiseFunctions) this.source).invoke(identifierName, context, args);
        }
    }

    /**
     * Read-modify-write of the stored timestamps: the URI's id maps to its time, replacing any
     * entry with the same id.
     */
    public final void persistRetryState() {
        SparseArray<Long> durationsInFuture = ((TriggerRegistrar) source).storage().getTriggerTimestamps();
        durationsInFuture.put(((TriggerUri) payload).id, ((TriggerUri)payload).time);
        ((TriggerRegistrar) source).storage().setTriggerTimestamps(durationsInFuture);
    }



    /**
     * Maps each name of the group to the group; a name already present is overwritten, so the
     * group registered later wins.
     */
    public final void registerHandlers(FunctionGroup group) {
        for (ComparisonOp op : (ArrayList<ComparisonOp>) group.names) {
            String obj = op.toString();
            ((Map) this.payload).put(obj, group);
        }
    }



    public TaskDispatcher(Object obj, Object obj2) {
        this.payload = obj;
        this.source = obj2;
    }

    /**
     * Allocates an i-byte array as source and builds payload from the same size and array.
     */
    public TaskDispatcher(int i) {
        byte[] bArr = new byte[i];
        this.source = bArr;
        Logger logger = zzjc.c;
        this.payload = new zzjc.a_2(i, bArr);
    }
    /**
     * Builds the table applyFunction uses: names from seven groups go into the payload map,
     * BitwiseFunctions(1) in source is the fallback, and call order settles duplicate names.
     */
    public TaskDispatcher() {
        this.payload = new HashMap();
        this.source = new BitwiseFunctions(1);
        registerHandlers(new BitwiseFunctions(0));
        registerHandlers(new VariantFunctions(0));
        registerHandlers(new ControlFunctions());
        registerHandlers(new LogicFunctions());
        registerHandlers(new VariantFunctions(1));
        registerHandlers(new MathFunctions());
        registerHandlers(new VariantFunctions(2));
    }




}
