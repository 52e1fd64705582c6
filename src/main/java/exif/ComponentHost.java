/*
 * Holds one value tagged with an int kind, and each method casts that value to the type it needs:
 * AppComponents for the service getters and flush, an ArrayList for add, size, toArray and
 * spreadInto, a Feature list for buildResult and findByClass, an ExifSource for parseExif, an
 * AnalyticsSink for logEvent. Nothing checks that the kind matches the method being called, so a
 * mismatched call fails with ClassCastException. parseExif pulls sections from an ExecutionScope
 * until type 5 and builds an ExifData from directories, entries, a thumbnail and strips.
 */
package exif;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.service.AppComponents;
import service.Audience;
import service.Engine;
import service.HostContext;
import service.Metrics;
import service.Platform;
import service.Session;
import service.Tracker;

import compat.Feature;

import common.Preconditions;

import storage.Prefs;
import result.ResultBuilder;
import result.ResultProvider;
import result.ResultUtils;
import config.Settings;
import analytics.AnalyticsSink;
import events.EventSource;

import base.media.exif.errors.ExifException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class ComponentHost implements HostContext, ResultProvider, EventSource {

    /**
     * Kind of the held value, as set by the dedicated constructors:
     * 1: copy of a feature list (ArrayList)
     * 2: new HashMap
     * 5: AppComponents
     * 9: Field
     * 10: new ArrayList with the given capacity
     * Other kinds are passed in explicitly together with their value.
     */
    public final int kind;
    /**
     * Never reassigned after construction, so its runtime type fixes which methods can work for
     * the life of the object.
     */
    public final Object value;

    /**
     * Stores the pair as given, with no check that the value's type fits the kind.
     */
    public ComponentHost(Object obj, int n) {
        this.kind = n;
        this.value = obj;
    }

    @Override
    public final Context getContext() {
        // Throws ClassCastException unless value is an AppComponents; the same holds for every
        // other getter that casts to AppComponents.
        return ((AppComponents) value).context;
    }

    @Override
    public final Settings getSettings() {
        return ((AppComponents) value).settings;
    }

    @Override
    public final Prefs getPrefs() {
        return ((AppComponents) value).prefs;
    }

    public final ExifData parseExif(ByteArrayInputStream byteArrayInputStream) throws ExifException, IOException {
        ExifSource exifSource = (ExifSource)this.value;
        ExecutionScope exifScope = new ExecutionScope(byteArrayInputStream, exifSource);
        ExifData data = new ExifData(exifScope.reader.buffer.order());
        // Section types 0 to 4 are handled below; any other type except 5 is skipped and the next
        // one is fetched.
        int cursor = exifScope.nextSectionType();
        // section type 5 ends the data
        while (cursor != 5) {
            switch (cursor) {
                case 0:
                    IfdDirectory newDirectory = new IfdDirectory(exifScope.ifdType);
                    // A directory whose index is already filled replaces the earlier one.
                    data.directories[newDirectory.index] = newDirectory;
                    break;
                case 1:
                    IfdEntry entry = exifScope.currentEntry;
                    if (entry.value == null) {
                        int n3 = entry.index;
                        // An entry without a value is deferred in pendingEntries, keyed by its
                        // index, only when that index is not below reader.length; otherwise it is
                        // dropped.
                        if (n3 >= exifScope.reader.length) {
                            exifScope.pendingEntries.put(n3, new ExecutionScope.PendingEntry(entry, true));
                        }
                    } else {
                        IfdDirectory directory = data.directory(entry.ifd);
                        // The entry's ifd is rewritten to the index of the directory that
                        // data.directory returned, and a second entry with the same tag replaces
                        // the first.
                        entry.ifd = directory.index;
                        directory.entries.put(entry.tag, entry);
                    }
                    break;
                case 2:
                    IfdEntry entry2 = exifScope.currentEntry;
                    int n5 = entry2.type;
                    // Entries of type 7 get their value loaded before they are stored.
                    if (n5 == 7) {
                        exifScope.loadValue(entry2);
                    }
                    IfdDirectory directory2 = data.directory(entry2.ifd);
                    entry2.ifd = directory2.index;
                    directory2.entries.put(entry2.tag, entry2);
                    break;
                case 3:
                    IfdEntry entry3 = exifScope.compressedThumbnailLength;
                    int off = 0;
                    // With no length entry the length is 0, so readSection returns an empty array
                    // and the thumbnail becomes empty rather than staying unset.
                    int n6 = entry3 != null ? ((int) entry3.getValueAt(0)) : off;
                    byte[] array = readSection(exifScope, n6);
                    if (array != null) {
                        data.thumbnail = array;
                    } else {
                        Log.w("ExifReader", "Failed to read the compressed thumbnail");
                    }
                    break;
                case 4:
                    IfdEntry entry4 = exifScope.stripByteCount;
                    int n8 = 0;
                    int n9 = entry4 != null ? ((int) entry4.getValueAt(0)) : n8;
                    byte[] inputArray = readSection(exifScope, n9);
                    if (inputArray != null) {
                        int n11 = exifScope.currentStrip.stripIndex;
                        // Strips arriving out of order are padded with nulls, e.g. with one strip
                        // stored and stripIndex 3, nulls go in at 1 and 2 and the bytes at 3.
                        if (n11 < data.strips.size()) {
                            data.strips.set(n11, inputArray);
                        } else {
                            int n12 = data.strips.size();
                            while (n12 < n11) {
                                data.strips.add(null);
                                ++n12;
                            }
                            data.strips.add(inputArray);
                        }
                    } else {
                        Log.w("ExifReader", "Failed to read the strip bytes");
                    }
            }
            cursor = exifScope.nextSectionType();
        }
        return data;
    }

    /**
     * Returns null for a negative length or when the reader runs dry early, so callers can tell a
     * short read from an empty one.
     */
    private static byte[] readSection(ExecutionScope scope, int length) throws IOException {
        if (length < 0) {
            return null;
        }
        // Reads in chunks of at most 8192 bytes, e.g. length 10000 is read as 8192 then 1808, and
        // a read returning 0 or less stops the loop.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
        int total = 0;
        while (total < length) {
            byte[] chunk = new byte[Math.min(length - total, 8192)];
            int n = scope.reader.read(chunk);
            if (n <= 0) {
                break;
            }
            out.write(chunk, 0, n);
            total += n;
        }
        return total == length ? out.toByteArray() : null;
    }
    
    /**
     * A null argument is ignored, and all other forms append to the held ArrayList in their
     * iteration order.
     */
    public final void spreadInto(Object objects) {
        if (objects == null) {
            return;
        }
        // Only reference arrays match here, so a primitive array such as int[] falls through to
        // the exception.
        if (objects instanceof Object[]) {
            Object[] array = ((Object[])objects);
            if (array.length > 0) {
                ((ArrayList)value).ensureCapacity(((ArrayList)value).size() + array.length);
                Collections.addAll(((ArrayList)value), array);
            }
            return;
        }
        // Collection is tested before Iterable because every Collection is also Iterable, and this
        // lets addAll add it in one step.
        if (objects instanceof Collection) {
            ((ArrayList)this.value).addAll((Collection<? extends Object>)objects);
            return;
        }
        if (objects instanceof Iterable) {
            Iterable iterable = (Iterable) objects;
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                Object object = iterator.next();
                ((ArrayList)value).add(object);
            }
            return;
        }
        // The iterator is used up by this call and can't be spread again.
        if (objects instanceof Iterator) {
            Iterator iterator = ((Iterator) objects);
            while (iterator.hasNext()) {
                Object object = iterator.next();
                ((ArrayList)value).add(object);
            }
            return;
        }
        throw new UnsupportedOperationException(StringBuilderFactory.create("Don't know how to spread ").append(objects.getClass()).toString());
        
    }
    
    public ComponentHost(int capacity) {
        this( new ArrayList<Object>(capacity), 10);
    }
    
    @Override
    public final Object buildResult(ResultBuilder resultBuilder) {
        ArrayList<Feature> arrayList = new ArrayList<Feature>();
        arrayList.addAll((Collection)this.value);
        return ResultUtils.immutableList(arrayList);
    }

    /**
     * Matches the exact runtime class only, so subclasses are skipped; returns the first match, or
     * null if none.
     */
    public final Feature findByClass(Class<?> clazz) {
        for (Feature feature : (List<Feature>)this.value) {
            if (feature.getClass() != clazz) continue;
            return feature;
        }
        return null;
    }
    
    public final Engine getEngine() {
        return ((AppComponents)this.value).engine;
    }

    public final Session getSession() {
        return ((AppComponents)this.value).session;
    }

    public ComponentHost(AppComponents appComponents) {
        this.kind = 5;
        // The null check runs before the field is assigned, so a null argument never produces an
        // instance.
        Preconditions.checkNotNull(appComponents);
        this.value = appComponents;
    }
    
    public ComponentHost() {
        // No method in this class reads the held map.
        this( new HashMap<Object, Object>(), 2);
    }

    public ComponentHost(ArrayList<Feature> featureList) {
        // Copies the caller's list, so later changes to it don't reach this object.
        this( new ArrayList<Feature>((Collection<? extends Feature>)featureList), 1);
    }
    public ComponentHost(Field field) {
        // A null field throws NullPointerException here.
        this((Object) Objects.requireNonNull(field), 9);
    }
    public final void add(Object object) {
        ((ArrayList)value).add(object);
    }

    @Override
    public final Tracker getTracker() {
        return ((AppComponents)this.value).getTracker();
    }
    @Override
    public final Audience getAudience() {
        return ((AppComponents)this.value).getAudience();
    }

    @Override
    public final void logEvent(Bundle eventbundle) {
        ((AnalyticsSink)value).sendEvent("clx", "_ae", eventbundle);
    }
    public final int size() {
        return ((ArrayList)this.value).size();
    }
    public final Object[] toArray(Object[] eventnames) {
        // Uses List.toArray: the given array is filled if large enough, else a new array of its
        // runtime type is returned.
        return ((ArrayList) this.value).toArray(eventnames);
    }
    @Override
    public final String toString() {
        // Only kind 9 gives the Field's own text; every other kind uses Object's default.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 9: {
                return ((Field)this.value).toString();
            }
        }
    }
    
    public final Platform getPlatform() {
        return ((AppComponents)this.value).getPlatform();
    }

    public final Metrics getMetrics() {
        return ((AppComponents)this.value).getMetrics();
    }
    public void flush() {
        ((AppComponents)value).getTracker().flush();
    }

}
