/*
 * Client side of a binder interface: each method packs its arguments into a new parcel in a fixed
 * order and sends it with a numeric transaction code. Methods with a return value use
 * transactForResult, read the reply with the matching creator or reader and recycle it; the others
 * use transactNoResult. The write order and code of each method must match the read order of the
 * same case in MeasurementServiceStub, or the receiving side assigns fields to the wrong
 * parameters.
 */
package app.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import app.events.ParcelUtils;
import ipc.ProxyBase;

import java.util.List;

public final class MeasurementServiceProxy extends ProxyBase implements MeasurementService {
    public MeasurementServiceProxy(IBinder binder) {
        // The descriptor string must equal the one MeasurementServiceStub passes, so both ends
        // agree on the interface.
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService", 1);
    }

    @Override
    public final List<AppInstanceEvent> getAppInstanceEvents(Bundle eventData, AppInfo appInfo) {
        Parcel parcel = this.obtainParcel();
        // AppInfo is written before the bundle even though the parameters come the other way
        // round, because stub case 24 reads AppInfo first.
        ParcelUtils.writeParcelable(parcel, appInfo);
        ParcelUtils.writeParcelable(parcel, eventData);
        // transactForResult returns the reply parcel, which replaces the request variable and is
        // recycled once the list has been read.
        parcel = this.transactForResult(parcel, 24);
        List events = parcel.createTypedArrayList(AppInstanceEvent.CREATOR);
        parcel.recycle();
        return events;
    }

    @Override
    public final List<EvaluationState> getConditionalUserProperties(String appId, String origin, AppInfo appInfo) {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(appId);
        parcel.writeString(origin);
        ParcelUtils.writeParcelable(parcel, appInfo);
        parcel = this.transactForResult(parcel, 16);
        List props = parcel.createTypedArrayList(EvaluationState.CREATOR);
        parcel.recycle();
        return props;
    }

    @Override
    public List<EvaluationState> getConditionalUserPropertiesByOrigin(String appId, String origin, String userId) {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(appId);
        parcel.writeString(origin);
        parcel.writeString(userId);
        parcel = this.transactForResult(parcel, 17);
        List props = parcel.createTypedArrayList(EvaluationState.CREATOR);
        parcel.recycle();
        return props;
    }

    @Override
    public AppInstanceInfo getAppInstanceInfo(AppInfo appInfo) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, appInfo);
        parcel = this.transactForResult(parcel, 21);
        // On the stub side a null result is sent as a 0 marker and a present one as 1 followed by
        // the object.
        AppInstanceInfo info = ParcelUtils.readParcelable(parcel, AppInstanceInfo.CREATOR);
        parcel.recycle();
        return info;
    }

    @Override
    public void startSession(AppInfo appInfo) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, appInfo);
        this.transactNoResult(parcel, 4);
    }

    @Override
    public void endSession(AppInfo appInfo) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, appInfo);
        this.transactNoResult(parcel, 18);
    }

    @Override
    public List<UserProperty> getUserProperties(String appId, String origin, boolean includeInternal, AppInfo appInfo) {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(appId);
        parcel.writeString(origin);
        ClassLoader loader = ParcelUtils.classLoader;
        // The boolean travels as an int, 1 for true and 0 for false; the stub reads any nonzero
        // value as true.
        parcel.writeInt(includeInternal ? 1 : 0);
        ParcelUtils.writeParcelable(parcel, appInfo);
        parcel = this.transactForResult(parcel, 14);
        List props = parcel.createTypedArrayList(UserProperty.CREATOR);
        parcel.recycle();
        return props;
    }

    @Override
    public void uploadBatch(AppInfo appInfo) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, appInfo);
        this.transactNoResult(parcel, 6);
    }

    @Override
    public void logEvent(String event, String params, long uri, String name) {
        Parcel parcel = this.obtainParcel();
        // The long goes first, ahead of the three strings, because stub case 10 reads it first and
        // then restores the parameter order when calling logEvent.
        parcel.writeLong(uri);
        parcel.writeString(event);
        parcel.writeString(params);
        parcel.writeString(name);
        this.transactNoResult(parcel, 10);
    }

    @Override
    public void logEventBundle(EventParcel eventData, AppInfo appInfo) {
        Parcel parcel = this.obtainParcel();
        // Event parcel before AppInfo, matching stub case 1.
        ParcelUtils.writeParcelable(parcel, eventData);
        ParcelUtils.writeParcelable(parcel, appInfo);
        this.transactNoResult(parcel, 1);
    }

    @Override
    public void setUserProperty(UserProperty userProperty, AppInfo appInfo) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, userProperty);
        ParcelUtils.writeParcelable(parcel, appInfo);
        this.transactNoResult(parcel, 2);
    }

    @Override
    public List<UserProperty> getUserPropertiesByOrigin(String appId, String origin, String userId, boolean includeInternal) {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(appId);
        parcel.writeString(origin);
        parcel.writeString(userId);
        ClassLoader loader = ParcelUtils.classLoader;
        // Unlike getUserProperties, no AppInfo is sent and the int flag is the last field,
        // matching stub case 15.
        parcel.writeInt(includeInternal ? 1 : 0);
        parcel = this.transactForResult(parcel, 15);
        List props = parcel.createTypedArrayList(UserProperty.CREATOR);
        parcel.recycle();
        return props;
    }

    @Override
    public void clearConditionalUserProperty(EvaluationState property, AppInfo appInfo) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, property);
        ParcelUtils.writeParcelable(parcel, appInfo);
        this.transactNoResult(parcel, 12);
    }

    @Override
    public String getAppInstanceId(AppInfo appInfo) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, appInfo);
        parcel = this.transactForResult(parcel, 11);
        // The reply holds only a string, which is null when the stub wrote a null result.
        String id = parcel.readString();
        parcel.recycle();
        return id;
    }

    @Override
    public void onAppStop(AppInfo appInfo) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, appInfo);
        this.transactNoResult(parcel, 20);
    }

    @Override
    public void onAppStart(AppInfo appInfo) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, appInfo);
        this.transactNoResult(parcel, 25);
    }

    @Override
    public void runMaintenance(AppInfo appInfo) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, appInfo);
        this.transactNoResult(parcel, 27);
    }

    @Override
    public byte[] getEventBatch(EventParcel eventData, String batch) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, eventData);
        parcel.writeString(batch);
        parcel = this.transactForResult(parcel, 9);
        // The stub writes the result with writeByteArray, so createByteArray reads it back, null
        // included.
        byte[] data = parcel.createByteArray();
        parcel.recycle();
        return data;
    }

    @Override
    public void disconnect(AppInfo appInfo) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, appInfo);
        this.transactNoResult(parcel, 26);
    }

    @Override
    public void setConsent(Bundle consented, AppInfo appInfo) {
        Parcel parcel = this.obtainParcel();
        // Consent bundle first, then AppInfo, matching stub case 19; code 28 carries the same two
        // parcelables but is handled separately in the stub and has no method here.
        ParcelUtils.writeParcelable(parcel, consented);
        ParcelUtils.writeParcelable(parcel, appInfo);
        this.transactNoResult(parcel, 19);
    }
}
