/*
 * One int kind, fixed at construction, decides how this class behaves in each of its roles.
 * resolve reads one value from a registry singleton chosen by kind. getCapacity reports kind, and
 * trimStackTrace caps stack traces at kind frames. The no-argument constructor picks 1024, which
 * fits the capacity and trimming roles. No method keeps state between calls.
 */
package app.plugin.support;

import app.service.Constants;
import common.Provider;

import java.util.List;

import app.events.ActionSettings;
import app.events.ConfigProviderHolder;
import app.events.ConfigSettings;
import app.events.ConfigSupplier;
import app.events.CameraRegistry;
import app.events.ExposureRegistry;
import app.events.ExposureSettings;
import app.events.FocusRegistry;
import app.events.ProcessorRegistry;
import app.events.RuntimeMetrics;
import app.events.ScaleSettings;
import app.events.SensorRegistry;
import app.events.SensorSettings;
import app.events.StateRegistry;
import app.events.StateSettings;
import app.events.StatusRegistry;
import app.events.StatusSettings;
import app.events.ZoomRegistry;
import app.events.ZoomSettings;
import app.events.Enableable;

import storage.Resolver;

import tracing.TraceTrimmer;

public final class SwitchedProvider implements Provider, Resolver, TraceTrimmer {
    /**
     * Read by every role: it is the case selector in resolve, the result of getCapacity, and the
     * frame limit in trimStackTrace.
     */
    public final int kind;

    public SwitchedProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object resolve() {
        // Each case fetches the current settings object from its registry singleton on every call
        // and returns one value boxed as Object; any kind outside 3 to 22 reaches default and
        // returns exposure compensation, and that includes the 1024 set by the no-argument
        // constructor.
        switch (kind) {
            case 3:
                List values = Constants.list;
                return ((RuntimeMetrics) CameraRegistry.INSTANCE.get()).getMetricLowerA();
            case 4:
                List values1 = Constants.list;
                return ((ZoomSettings) ZoomRegistry.INSTANCE.get()).getZoomLevel();
            case 5:
                List values2 = Constants.list;
                return ((StateSettings) StateRegistry.INSTANCE.get()).getStateValue();
            case 6:
                List values3 = Constants.list;
                return ((StatusSettings) StatusRegistry.INSTANCE.get()).getStatusCode();
            case 7:
                List values4 = Constants.list;
                // Cases 7, 9 and 13 apply an (int) cast before boxing, so callers receive an
                // Integer for those kinds.
                return (int) ((RuntimeMetrics) CameraRegistry.INSTANCE.get()).getMetricZ();
            case 8:
                List values5 = Constants.list;
                return ((ConfigSettings) ConfigSupplier.INSTANCE.get()).getConfigValue();
            case 9:
                List values6 = Constants.list;
                return (int) ((RuntimeMetrics) CameraRegistry.INSTANCE.get()).getMetricA0();
            case 10:
                List values7 = Constants.list;
                return ((RuntimeMetrics) CameraRegistry.INSTANCE.get()).getMetricB0();
            case 11:
                List values8 = Constants.list;
                return ((RuntimeMetrics) CameraRegistry.INSTANCE.get()).getMetricB();
            case 12:
                List values9 = Constants.list;
                return ((ScaleSettings) FocusRegistry.INSTANCE.get()).getScale();
            case 13:
                List values10 = Constants.list;
                return (int) ((RuntimeMetrics) CameraRegistry.INSTANCE.get()).getMetricLowerP();
            case 14:
                List values11 = Constants.list;
                return ((ActionSettings) ConfigProviderHolder.INSTANCE.get()).getDefaultAction();
            case 15:
                List values12 = Constants.list;
                return ((ActionSettings) ConfigProviderHolder.INSTANCE.get()).getCurrentAction();
            case 16:
                List values13 = Constants.list;
                return ((RuntimeMetrics) CameraRegistry.INSTANCE.get()).getMetricW();
            case 17:
                List values14 = Constants.list;
                return ((RuntimeMetrics) CameraRegistry.INSTANCE.get()).getTextLowerU();
            case 18:
                List values15 = Constants.list;
                return ((ZoomSettings) ZoomRegistry.INSTANCE.get()).getZoomRatio();
            case 19:
                List values16 = Constants.list;
                return ((RuntimeMetrics) CameraRegistry.INSTANCE.get()).isFlagY();
            case 20:
                List values17 = Constants.list;
                return ((Enableable) ProcessorRegistry.INSTANCE.get()).isEnabled();
            case 21:
                List values18 = Constants.list;
                return ((SensorSettings) SensorRegistry.INSTANCE.get()).getSensorValue();
            case 22:
                List values19 = Constants.list;
                return ((RuntimeMetrics) CameraRegistry.INSTANCE.get()).getTextM();
            default:
                List values20 = Constants.list;
                return ((ExposureSettings) ExposureRegistry.INSTANCE.get()).getExposureCompensation();
        }
    }

    @Override
    public void clear() {
    }

    @Override
    public int getCapacity() {
        return kind;
    }

    // Keeps the first and last frames of an oversized trace and drops the middle.
    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] it) {
        // A trace that already fits is returned as the same array, not as a copy.
        if (it.length <= kind) {
            return it;
        }
        // Odd limits give the extra slot to the head: with kind 5 and an 8-frame trace, the head
        // is 3 frames (it[0..2]) and the tail is 2 frames (it[6..7]), which fills all 5 slots.
        int practicalHalf = kind / 2;
        int practicalHalfActual = kind - practicalHalf;
        StackTraceElement[] elements = new StackTraceElement[kind];

        System.arraycopy(it, 0, elements, 0, practicalHalfActual);
        // The tail copy starts at it.length - practicalHalf so the very last frames are kept, and
        // it writes them right after the head.
        System.arraycopy(it, it.length - practicalHalf, elements, practicalHalfActual, practicalHalf);

        return elements;
    }

    /**
     * 1024 is the default frame limit and capacity; resolve treats it like any other unmatched
     * kind.
     */
    public SwitchedProvider() {
        this.kind = 1024;
    }
}
