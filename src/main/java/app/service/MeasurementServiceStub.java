/*
 * Server side of the same binder interface: onTransact switches on the transaction code, reads
 * each case's arguments in the order MeasurementServiceProxy writes them, calls the matching
 * MeasurementService method and writes a no-exception header plus any result into the reply. Codes
 * without a case, such as 3, 8, 22 and 23, return false to report them as not handled. Cases 5, 7,
 * 13 and 28 do their work on ServiceImpl by casting this, so those codes fail with a
 * ClassCastException unless the concrete subclass is ServiceImpl; the other cases go through the
 * interface methods.
 */
package app.service;

import android.os.Bundle;
import android.os.Parcel;

import app.events.ExposureRegistry;
import app.events.ExposureSettings;
import app.events.ParcelUtils;
import app.events.StubBase;
import common.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public abstract class MeasurementServiceStub extends StubBase
        implements MeasurementService {
    public MeasurementServiceStub() {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1: {// 1
                EventParcel result = ParcelUtils.readParcelable(data, EventParcel.CREATOR);
                AppInfo _arg2 = ParcelUtils.readParcelable(data, AppInfo.CREATOR);
                // As in every case below, this is called after the last argument read and before
                // dispatching to the method.
                ParcelUtils.enforceNoDataAvail(data);
                this.logEventBundle(result, _arg2);
                reply.writeNoException();
                break;
            }
            case 2: {// 2
                UserProperty _arg0 = ParcelUtils.readParcelable(data, UserProperty.CREATOR);
                AppInfo _arg2 = ParcelUtils.readParcelable(data, AppInfo.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                this.setUserProperty(_arg0, _arg2);
                reply.writeNoException();
                break;
            }
            case 4: {// 4
                AppInfo _arg0 = ParcelUtils.readParcelable(data, AppInfo.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                this.startSession(_arg0);
                reply.writeNoException();
                break;
            }
            case 5: {// 5
                EventParcel _arg0 = ParcelUtils.readParcelable(data, EventParcel.CREATOR);
                // Code 5 has no proxy method; its two strings follow the event parcel and go
                // straight to ServiceImpl.logEventWithOrigin.
                String _arg1 = data.readString();
                String _arg2 = data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                ((ServiceImpl) this).logEventWithOrigin(_arg0, _arg1, _arg2);
                reply.writeNoException();
                break;
            }
            case 6: {// 6
                AppInfo _arg0 = ParcelUtils.readParcelable(data, AppInfo.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                this.uploadBatch(_arg0);
                reply.writeNoException();
                break;
            }
            // Code 7 is handled inline: it loads the app's user property records on the service
            // executor, blocks until they arrive and keeps only those the int flag allows.
            case 7: {// 7
                AppInfo _arg0 = ParcelUtils.readParcelable(data, AppInfo.CREATOR);
                int _arg1 = data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                ServiceImpl service = (ServiceImpl) this;
                List<UserProperty> props = null;

                // A null app id fails the precondition before any task is submitted.
                service.checkAppInfo(_arg0);
                String appId = _arg0.appId;
                Preconditions.checkNotNull(appId);
                FutureTask future = service.service.getExecutor().submit(new UserPropertiesCallable(0, service, appId));

                try {
                    // get blocks this binder thread until the callable finishes; a failure inside
                    // it or an interrupt lands in the catch below.
                    List<UserPropertyRecord> tempProps = (List<UserPropertyRecord>) future.get();
                    props = new ArrayList(tempProps.size());

                    for (UserPropertyRecord record : tempProps) {
                        // Any nonzero int keeps every record; with 0, records whose names
                        // isReservedName accepts are dropped. For example, with flag 0 and one
                        // reserved and one plain record, only the plain one is returned.
                        boolean tempIncludeInternal = _arg1 != 0;
                        if (tempIncludeInternal || !MeasurementUtils.isReservedName(record.name))
                            props.add(new UserProperty(record));
                    }
                } catch (InterruptedException | ExecutionException e) {
                    // On failure props is still null, so the reply carries a null list rather than
                    // a partial one; the app id is passed through LogSanitizer before logging.
                    service.service.getLogger().errorLogger.error(LogSanitizer.sanitize(_arg0.appId), e, "Failed to get user properties. appId");
                }

                reply.writeNoException();
                reply.writeTypedList(props);
                break;
            }
            case 9: {// 9
                EventParcel result = ParcelUtils.readParcelable(data, EventParcel.CREATOR);
                String _arg1 = data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                byte[] data2 = this.getEventBatch(result, _arg1);
                reply.writeNoException();
                reply.writeByteArray(data2);
                break;
            }
            case 10: {// 10
                long _arg0 = data.readLong();
                String _arg1 = data.readString();
                String _arg2 = data.readString();
                String _arg3 = data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                // The long read first becomes the third argument, undoing the reordering the proxy
                // applied when writing.
                this.logEvent(_arg1, _arg2, _arg0, _arg3);
                reply.writeNoException();
                break;
            }
            case 11: {// 11
                AppInfo _arg0 = ParcelUtils.readParcelable(data, AppInfo.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                String _result = this.getAppInstanceId(_arg0);
                reply.writeNoException();
                reply.writeString(_result);
                break;
            }
            case 12: {// 12
                EvaluationState _arg0 = ParcelUtils.readParcelable(data, EvaluationState.CREATOR);
                AppInfo _arg1 = ParcelUtils.readParcelable(data, AppInfo.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                this.clearConditionalUserProperty(_arg0, _arg1);
                reply.writeNoException();
                break;
            }
            case 13: {// 13
                EvaluationState _arg0 = ParcelUtils.readParcelable(data, EvaluationState.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                ServiceImpl service = (ServiceImpl) this;

                // The state, its name and a non-empty app id are required; a failed check throws
                // before the app is marked active or anything is dispatched.
                Preconditions.checkNotNull(_arg0);
                Preconditions.checkNotNull(_arg0.name);
                Preconditions.checkNotEmpty(_arg0.appId);

                service.setActive(_arg0.appId, true);

                EvaluationState property = new EvaluationState(_arg0);
                // The reply is written after dispatch returns and carries no result of its own.
                service.dispatch(new ConditionalPropertyTask(2, service, property));

                reply.writeNoException();
                break;
            }
            case 14: {// 14
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                ClassLoader loader = ParcelUtils.classLoader;
                // Any nonzero int reads as true, matching the proxy's 1 or 0 encoding.
                boolean includeInternal = data.readInt() != 0;

                AppInfo _arg3 = ParcelUtils.readParcelable(data, AppInfo.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                List<UserProperty> props2 = this.getUserProperties(_arg0, _arg1, includeInternal, _arg3);
                reply.writeNoException();
                reply.writeTypedList(props2);
                break;
            }
            case 15: { // 15
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                String _arg2 = data.readString();
                ClassLoader loader = ParcelUtils.classLoader;
                boolean includeInternal = data.readInt() != 0;

                ParcelUtils.enforceNoDataAvail(data);
                List<UserProperty> props3 = this.getUserPropertiesByOrigin(_arg0, _arg1, _arg2, includeInternal);
                reply.writeNoException();
                reply.writeTypedList(props3);
                break;
            }
            case 16: { // 16
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                AppInfo _arg2 = ParcelUtils.readParcelable(data, AppInfo.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                List<EvaluationState> props4 = this.getConditionalUserProperties(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeTypedList(props4);
                break;
            }
            case 17: { // 17
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                String _arg2 = data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                List<EvaluationState> props5 = this.getConditionalUserPropertiesByOrigin(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeTypedList(props5);
                break;
            }
            case 18: { // 18
                AppInfo _arg0 = ParcelUtils.readParcelable(data, AppInfo.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                this.endSession(_arg0);
                reply.writeNoException();
                break;
            }
            case 19: {// 19
                Bundle _arg0 = ParcelUtils.readParcelable(data, Bundle.CREATOR);
                AppInfo _arg1 = ParcelUtils.readParcelable(data, AppInfo.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                this.setConsent(_arg0, _arg1);
                reply.writeNoException();
                break;
            }
            case 20: {// 20
                AppInfo _arg0 = ParcelUtils.readParcelable(data, AppInfo.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                this.onAppStop(_arg0);
                reply.writeNoException();
                break;
            }
            case 21: {// 21
                AppInfo _arg0 = ParcelUtils.readParcelable(data, AppInfo.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                AppInstanceInfo _result2 = this.getAppInstanceInfo(_arg0);
                reply.writeNoException();
                // A 0 marker stands for a null result; otherwise 1 precedes the object, written
                // with flag 1, the return-value flag of Android's Parcelable.
                if (_result2 == null) {
                   reply.writeInt(0);
                } else {
                    reply.writeInt(1);
                    _result2.writeToParcel(reply, 1);
                }
                break;
            }
            case 24: {// 24
                AppInfo _arg0 = ParcelUtils.readParcelable(data, AppInfo.CREATOR);
                Bundle _arg1 = ParcelUtils.readParcelable(data, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                // The arguments are swapped back here: AppInfo was read first but is the second
                // parameter of getAppInstanceEvents.
                List<AppInstanceEvent> result = this.getAppInstanceEvents(_arg1, _arg0);
                reply.writeNoException();
                reply.writeTypedList(result);
                break;
            }
            case 25: {// 25
                AppInfo _arg0 = ParcelUtils.readParcelable(data, AppInfo.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                this.onAppStart(_arg0);
                reply.writeNoException();
                break;
            }
            case 26: {// 26
                AppInfo _arg0 = ParcelUtils.readParcelable(data, AppInfo.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                this.disconnect(_arg0);
                reply.writeNoException();
                break;
            }
            case 27: {// 27
                AppInfo _arg0 = ParcelUtils.readParcelable(data, AppInfo.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                this.runMaintenance(_arg0);
                reply.writeNoException();
                break;
            }
            // Code 28 has no proxy method; it applies the exposure settings, then acts only when
            // the feature flag read from settings is true.
            case 28: {// 28
                Bundle _arg0 = ParcelUtils.readParcelable(data, Bundle.CREATOR);
                AppInfo _arg1 = ParcelUtils.readParcelable(data, AppInfo.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                ServiceImpl service = (ServiceImpl) this;
                ((ExposureSettings) ExposureRegistry.INSTANCE.get()).apply();
                boolean featureFlag = service.service.getSettings().getBoolean(null, Constants.featureFlag);

                // When the flag is false, AppInfo is not checked and nothing is dispatched, yet
                // the caller still gets a normal no-exception reply.
                if (featureFlag) {
                    service.checkAppInfo(_arg1);
                    String appId = _arg1.appId;
                    Preconditions.checkNotNull(appId);
                    // ConsentTask receives the bundle as read and the checked app id; the reply
                    // gets nothing beyond the header.
                    service.dispatch(new ConsentTask(service, _arg0, appId));
                }
                reply.writeNoException();
                break;
            }
            default: {
                // Unknown codes leave the reply untouched and report false.
                return false;
            }
        }
        // Every handled case ends here with true.
        return true;
    }
}
