/*
 * Locates fields by reflection and uses them to read or replace listeners on views and media
 * objects. One set of lookups returns the first String field whose value matches a regex. Another
 * returns fields whose type name starts with a prefix. A third returns fields that satisfy a
 * FieldDefinition covering type, modifiers, skip count and superclass depth. Definition lookups
 * run through collectFields, addMatchingFields, getFieldsFor and collectSuperclassFields, with
 * DefinitionFilter deciding each field. The reused cachedFields, fieldDefinition and filter are
 * instance state shared across calls under the AdIdUtils class lock. Each wrap method leaves a
 * listener that is already its wrapper type alone.
 */
package com.dralatec.traceback.ads;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AbsListView;
import android.widget.VideoView;

import com.dralatec.traceback.FieldDefinition;
import com.dralatec.traceback.FieldDefinitionBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class FieldFinder {
    // Rolling counters; their parity selects branches, some of which deliberately throw.
    private static int rotationIndex = 1;
    private static int rotationState;
    private static short[] encodedShorts;
    private static byte[] encodedBytes = {
            -92, -88, 95, -84, -118, 75, 81, -82, 85, -118, -113, 118, 92, 86, 87, -87, 85, -99, 103, -103,
            97, -111, -102, -115, 78, 111, -106, 101, -97, 105, 108, -109, 110, -68, 114, 104, -107, 111,
            -120, 79, -113, 122, -110, -110, 101, 108, -101, 99, -62, 34, -107, -39, 62, -109, 109, -112,
            -99, -45, 41, -41, 47, -33, -44, -61, 54, 33, 45, -49, 47, -43, 45, -4, 49, 38, -37, 33, -58, 1,
            -63, 52, -36, -36, 43, 34, -43, 45, -116, 108, -37, -105, 112, -35, 35, -34, -45, 0, 0, 0
    };
    private static int charOffset = 568937958;
    private static int byteOffset = 36;
    private static int indexOffset = -573476204;
    /**
     * Result buffer reused by findFieldByTypeName and findFieldByDefinition; it is cleared at the
     * start of every lookup, so callers only ever receive its first element and never the list
     * itself.
     */
    private List<Field> cachedFields;
    /**
     * Reused by findFieldByType and fully reconfigured on each call while the class lock is held,
     * so no settings leak from one call to the next.
     */
    private FieldDefinitionImpl fieldDefinition;
    /**
     * Created lazily by collectFields; its definition and skip counter are replaced at the start
     * of every search.
     */
    private DefinitionFilter filter;
    /**
     * Scratch rectangle reused by isViewVisible instead of allocating one per call.
     */
    private Rect hitRect = new Rect();

    /**
     * Passes a null instance, so only static String fields can yield a value; reading an instance
     * field with null throws inside the loop, and the catch skips that field.
     */
    public static String findStaticStringField(Class<?> clazz, final String pattern) {
        int counter = rotationState + 5;
        rotationIndex = counter % 128;
        String match = matchStringField(null, clazz, pattern);
        counter = rotationState + 39;
        rotationIndex = counter % 128;
        return match;
    }

    /**
     * Searches only the fields declared on the instance's runtime class, not inherited ones; a
     * null instance fails at getClass.
     */
    public static String findStringField(Object instance, final String pattern) {
        int counter = rotationState + 21;
        rotationIndex = counter % 128;
        String match = matchStringField(instance, instance.getClass(), pattern);
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return match;
    }

    /**
     * Returns the first String field in getDeclaredFields order whose value matches the whole
     * pattern (matches, not find), or null. Example: with pattern "ab.*", a value "abc" is
     * returned but "xabc" is skipped. Null values, non-matching values and any exception while
     * reading or compiling are skipped, so an invalid pattern makes every field fail and the
     * result is null. The pattern is compiled again for each String field.
     */
    private static String matchStringField(Object instance, Class<?> clazz, final String pattern) {
        Field[] fields = clazz.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            int counter = rotationIndex + 87;
            rotationState = counter % 128;
            boolean isString = fields[i].getType().equals(String.class);
            if (counter % 2 != 0) {
                int trap = 52 / 0;
            }
            if (!isString) {
                continue;
            }

            // Needed so private and protected fields can be read by get.
            fields[i].setAccessible(true);
            String value;

            try {
                value = (String) fields[i].get(instance);
                if (value == null) {
                    continue;
                }
                if (!Pattern.compile(pattern).matcher(value).matches()) {
                    continue;
                }
            } catch (Exception e) {
                continue;
            }

            counter = rotationIndex + 33;
            rotationState = counter % 128;
            if (counter % 2 != 0) {
                try {
                    int trap = 56 / 0;
                } catch (Exception e) {
                    continue;
                }
            }
            return value;
        }

        return null;
    }

    /**
     * Compares case-insensitively against the fully qualified type name, so "java.lang.str"
     * matches a String field. The filter carries no definition, so getFieldsFor returns only
     * clazz's own declared fields and no superclasses are searched.
     */
    public final Field findFieldByTypeName(Class<?> clazz, final String typeName) {
        DefinitionFilter typeFilter = new DefinitionFilter((byte) 0) {
            @Override
            public final boolean accepts(Field field) {
                return field.getType().getName().toLowerCase().startsWith(typeName.toLowerCase());
            }
        };

        // Locks on the shared class object because cachedFields is cleared and refilled here;
        // without the lock another thread could clear it between the fill and the get.
        synchronized (AdIdUtils.class) {
            if (cachedFields == null) {
                cachedFields = new ArrayList<Field>();
            }
            cachedFields.clear();
            addMatchingFields(clazz, typeFilter, cachedFields);
            if (cachedFields.isEmpty()) {
                return null;
            }
            return cachedFields.get(0);
        }
    }

    /**
     * Arguments are handed to configure in a different order than they are received here; the
     * result is the first accepted field, or null when none is found.
     */
    public final <T> Field findFieldByType(Class<?> clazz, Class<T> fieldType, int requiredModifiers, boolean searchSuperclass, int maxSuperDepth, int disallowedModifiers, boolean exactTypeMatch, int skipCount) {
        synchronized (AdIdUtils.class) {
            if (fieldDefinition == null) {
                fieldDefinition = new FieldDefinitionImpl();
            }
            fieldDefinition.configure(fieldType, skipCount, exactTypeMatch, requiredModifiers, disallowedModifiers, searchSuperclass, maxSuperDepth);
            return findFieldByDefinition(clazz, fieldDefinition);
        }
    }

    public final Field findFieldByDefinition(Class<?> clazz, FieldDefinition definition) {
        synchronized (AdIdUtils.class) {
            if (cachedFields == null) {
                cachedFields = new ArrayList<Field>();
            }
            cachedFields.clear();
            // Fields are appended in the order getFieldsFor yields them, so the definition's skip
            // count decides which match comes first.
            collectFields(clazz, definition, cachedFields);
            if (cachedFields.isEmpty()) {
                return null;
            }
            return cachedFields.get(0);
        }
    }

    /**
     * Fills a new list that the caller owns, unlike the single-field lookups that go through the
     * shared cachedFields.
     */
    public final List<Field> findAllFields(Class<?> clazz, FieldDefinition definition) {
        ArrayList<Field> results = new ArrayList<Field>();
        collectFields(clazz, definition, results);
        int counter = rotationState + 79;
        rotationIndex = counter % 128;
        return results;
    }

    /**
     * setDefinition reloads the skip counter from the definition, so every search starts with the
     * full skip count. The definition must not be null here, because setDefinition reads
     * getSkipFields from it.
     */
    private void collectFields(Class<?> clazz, FieldDefinition definition, List<Field> output) {
        synchronized (AdIdUtils.class) {
            if (filter == null) {
                filter = new DefinitionFilter((byte) 0);
            }
            filter.setDefinition(definition);
            addMatchingFields(clazz, filter, output);
        }
    }

    /**
     * Returns a fresh builder for definitions that can be passed to findFieldByDefinition or
     * findAllFields.
     */
    public static FieldDefinitionBuilder newDefinitionBuilder() {
        FieldDefinitionImpl.Builder builder = new FieldDefinitionImpl.Builder();
        int counter = rotationIndex + 17;
        rotationState = counter % 128;
        if (counter % 2 != 0) {
            ((FieldFinder) null).superHashCode();
        }
        return builder;
    }

    public final boolean isViewVisible(View view) {
        int counter = rotationIndex + 101;
        rotationState = counter % 128;
        // getHitRect fills the rectangle in parent coordinates, and getGlobalVisibleRect then
        // overwrites it. Only the second call's boolean, true when any part of the view is visible
        // on screen, is returned.
        view.getHitRect(hitRect);
        boolean visible = view.getGlobalVisibleRect(hitRect);
        if (counter % 2 != 0) {
            ((FieldFinder) null).superHashCode();
        }
        return visible;
    }

    public static void wrapClickListener(View view, ClickListenerWrapper.ClickHandler handler) {
        int counter = rotationState + 55;
        rotationIndex = counter % 128;
        // The listener currently set on the view, possibly null, is passed into the new wrapper.
        View.OnClickListener original = ViewReflector.getClickListener(view);
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }

        // Skipping views that already hold a wrapper keeps repeated calls from stacking wrappers.
        if (!(original instanceof ClickListenerWrapper)) {
            view.setOnClickListener(new ClickListenerWrapper(original, handler));
        }
        counter = rotationIndex + 73;
        rotationState = counter % 128;
    }

    public static void wrapTouchListener(View view, TouchListenerWrapper.TouchHandler handler) {
        int counter = rotationIndex + 121;
        rotationState = counter % 128;
        View.OnTouchListener original = ViewReflector.getTouchListener(view);
        if (counter % 2 != 0) {
            ((FieldFinder) null).superHashCode();
        }
        // Same guard as for click listeners, so repeated calls install at most one touch wrapper.
        if (original instanceof TouchListenerWrapper) {
            return;
        }

        view.setOnTouchListener(new TouchListenerWrapper(original, handler));
        counter = rotationIndex + 17;
        rotationState = counter % 128;
    }

    public final void wrapCompletionListener(Class<?> clazz, Object instance, final MediaPlayer.OnCompletionListener listener) {
        int counter = rotationIndex + 107;
        rotationState = counter % 128;

        Field field;
        try {
            // Final fields are excluded because they cannot be replaced with set. With maxDepth 0
            // the superclass loop stops before its first step.
            field = findFieldByType(clazz, MediaPlayer.OnCompletionListener.class, 0, true, 0, Modifier.FINAL, false, 0);
            if (field == null) {
                return;
            }
        } catch (Exception e) {
            // Lookup errors are logged without rethrowing, and the method returns with the object
            // untouched.
            Logger.logError(decryptString((byte) -87, -18, (short) 0, 573476204, -568937875).intern(), decryptString((byte) -112, 5, (short) 0, 573476221, -568937857).intern(), e, false);
            return;
        }

        counter = rotationIndex + 123;
        rotationState = counter % 128;

        try {
            // The current listener, possibly null, becomes the wrapper's inner listener; an
            // existing CompletionListenerWrapper means a wrapper is already in place.
            MediaPlayer.OnCompletionListener original = (MediaPlayer.OnCompletionListener) field.get(instance);
            if (original instanceof CompletionListenerWrapper) {
                return;
            }
            // The handler forwards each completion to the caller's listener with the same
            // MediaPlayer.
            field.set(instance, new CompletionListenerWrapper(original, new CompletionListenerWrapper.CompletionHandler() {
                @Override
                public final void handleCompletion(CompletionListenerWrapper wrapper, MediaPlayer mediaPlayer) {
                    listener.onCompletion(mediaPlayer);
                }
            }));
        } catch (Exception e) {
            Logger.logError(decryptString((byte) -87, -18, (short) 0, 573476204, -568937875).intern(), decryptString((byte) -112, 5, (short) 0, 573476221, -568937857).intern(), e, false);
            return;
        }
        counter = rotationIndex + 39;
        rotationState = counter % 128;
    }

    public final void wrapPreparedListener(View view, final MediaPlayer.OnPreparedListener listener) {
        Field field;
        try {
            // The field is looked up on VideoView itself rather than on view's class, so a
            // subclass still resolves the field VideoView declares. A new definition with only the
            // type set is built on each call. If view isn't a VideoView, field.get throws and the
            // catch below logs it.
            field = findFieldByDefinition(VideoView.class, new FieldDefinitionImpl.Builder().setTypeToFind(MediaPlayer.OnPreparedListener.class).build());
        } catch (Exception e) {
            Logger.logError(decryptString((byte) -87, -18, (short) 0, 573476204, -568937875).intern(), decryptString((byte) -34, 3, (short) 0, 573476261, -568937857).intern(), e, false);
            return;
        }
        if (field != null) {
            int counter = rotationState + 35;
            rotationIndex = counter % 128;
            try {
                MediaPlayer.OnPreparedListener original = (MediaPlayer.OnPreparedListener) field.get(view);
                if (!(original instanceof PreparedListenerWrapper)) {
                    field.set(view, new PreparedListenerWrapper(original, new PreparedListenerWrapper.PreparedHandler() {
                        @Override
                        public final void handlePrepared(PreparedListenerWrapper wrapper, MediaPlayer mediaPlayer) {
                            listener.onPrepared(mediaPlayer);
                        }
                    }));
                }
            } catch (Exception e) {
                Logger.logError(decryptString((byte) -87, -18, (short) 0, 573476204, -568937875).intern(), decryptString((byte) -34, 3, (short) 0, 573476261, -568937857).intern(), e, false);
                return;
            }
        }
        int counter = rotationState + 83;
        rotationIndex = counter % 128;
    }

    /**
     * Any failure, and a missing field, both end in a null result.
     */
    public static AbsListView.OnScrollListener getScrollListener(AbsListView listView) {
        try {
            // The field comes from ViewReflector and is read directly from the given list view.
            Field field = ViewReflector.getAbsListField();
            if (field != null) {
                int counter = rotationIndex + 93;
                rotationState = counter % 128;
                return (AbsListView.OnScrollListener) field.get(listView);
            }
            int counter = rotationIndex + 117;
            rotationState = counter % 128;
        } catch (Exception e) {
            // falls through to return null
        }
        int counter = rotationIndex + 123;
        rotationState = counter % 128;
        if (counter % 2 != 0) {
            ((FieldFinder) null).superHashCode();
        }
        return null;
    }

    /**
     * Walks up from clazz until ClassLoading reports a class in the allowed packages. If none is
     * found, the result is an empty array. Otherwise it holds that class's declared and public
     * fields, plus, when searchSuperclass is set, those of up to maxDepth further ancestors.
     * Example: maxDepth 2 adds the parent and grandparent. A negative maxDepth never equals depth,
     * so every ancestor up to Object is added.
     */
    public static Field[] collectSuperclassFields(Class<?> clazz, boolean searchSuperclass, int maxDepth, List<String> allowedPackages) {
        Class<?> currentClass = clazz;
        while (currentClass != null) {
            int counter = rotationState + 25;
            rotationIndex = counter % 128;
            if (ClassLoading.isInAllowedPackages(currentClass, allowedPackages)) {
                break;
            }
            counter = rotationIndex + 107;
            rotationState = counter % 128;
            currentClass = currentClass.getSuperclass();
            if (counter % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            counter = rotationState + 97;
            rotationIndex = counter % 128;
        }

        Field[] result = new Field[0];
        if (currentClass != null) {
            result = ClassLoading.concatFields(currentClass.getDeclaredFields(), currentClass.getFields());

            if (searchSuperclass) {
                int depth = 0;
                // depth counts the ancestors already added; the loop also ends when getSuperclass
                // returns null past Object.
                for (Class<?> superClass = currentClass.getSuperclass(); superClass != null && depth != maxDepth; superClass = superClass.getSuperclass(), depth++) {
                    result = ClassLoading.concatFields(ClassLoading.concatFields(result, superClass.getDeclaredFields()), superClass.getFields());
                }
            } else {
                int counter = rotationState + 79;
                rotationIndex = counter % 128;
            }
        }
        return result;
    }

    /**
     * Appends every field the filter accepts to output, in array order, making each one accessible
     * first.
     */
    private static void addMatchingFields(Class<?> clazz, DefinitionFilter filter, List<Field> output) {
        int counter = rotationIndex + 51;
        rotationState = counter % 128;

        Field[] declaredFields;
        int length;
        int i;

        if (counter % 2 == 0) {
            declaredFields = getFieldsFor(clazz, filter.getDefinition());
            length = declaredFields.length;
            i = 0;
        } else {
            declaredFields = getFieldsFor(clazz, filter.getDefinition());
            length = declaredFields.length;
            i = 1;
        }

        // Order matters, because DefinitionFilter's skip counter drops the earliest matches in
        // exactly this order.
        while (i < length) {
            Field field = declaredFields[i];

            if (filter.accepts(field)) {
                counter = rotationIndex + 109;
                rotationState = counter % 128;
                if (counter % 2 != 0) {
                    field.setAccessible(false);
                } else {
                    field.setAccessible(true);
                }
                output.add(field);
            }
            i++;
        }
    }

    /**
     * Without a definition, or when superclass search is off, only clazz's own declared fields are
     * considered. Otherwise the search goes to collectSuperclassFields with a null package list
     * and the definition's depth limit.
     */
    private static Field[] getFieldsFor(Class<?> clazz, FieldDefinition definition) {
        int counter = rotationState + 59;
        rotationIndex = counter % 128;
        if (definition == null || !definition.shouldSearchInSuperclass()) {
            return clazz.getDeclaredFields();
        }
        counter = rotationState + 125;
        rotationIndex = counter % 128;
        Field[] fields = collectSuperclassFields(clazz, definition.shouldSearchInSuperclass(), definition.getSuperLevelLimit(), null);
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        counter = rotationState + 13;
        rotationIndex = counter % 128;
        return fields;
    }

    // Decodes a string from the encoded table.
    private static String decryptString(byte seed, int preLen, short seedShort, int idx, int ch0) {
        StringBuilder result = new StringBuilder();
        // The output length is preLen plus byteOffset. A total of -1 means the length is read from
        // the table instead.
        int len = preLen + byteOffset;
        boolean lengthFromTable = len == -1;

        if (lengthFromTable) {
            int counter = rotationIndex + 35;
            rotationState = counter % 128;
            counter = rotationState + 111;
            rotationIndex = counter % 128;
            if (counter % 2 == 0) {
                ((FieldFinder) null).superHashCode();
            }
            if (encodedBytes != null) {
                len = (byte) (encodedBytes[indexOffset + idx] + byteOffset);
            } else {
                len = (short) (encodedShorts[indexOffset + idx] + byteOffset);
            }
        }

        if (len > 0) {
            int start = idx + len - 2 + indexOffset;
            int adjust;
            if (lengthFromTable) {
                int counter = rotationState + 25;
                rotationIndex = counter % 128;
                adjust = 1;
            } else {
                adjust = 0;
            }
            start = start + adjust;

            // The first character comes from ch0 alone. Each later character adds the table entry
            // plus seedShort, XORed with seed, to the previous character, reading the table
            // backwards from start.
            char current = (char) (ch0 + charOffset);
            result.append(current);
            int counter = rotationState + 41;
            rotationIndex = counter % 128;

            for (int i = 1; i < len; i++) {
                counter = rotationState + 95;
                rotationIndex = counter % 128;
                if (counter % 2 == 0) {
                    int trap = 45 / 0;
                }
                short step;
                if (encodedBytes == null) {
                    step = (short) (encodedShorts[start] + seedShort);
                } else {
                    step = (byte) (encodedBytes[start] + seedShort);
                }
                start = start - 1;
                current += step ^ seed;
                result.append(current);
            }
        }

        return result.toString();
    }

    /**
     * Keeps a mutable skip counter, so one filter instance can't be used for two overlapping
     * searches and must be reset through setDefinition before each search.
     */
    class DefinitionFilter {
        private int skipCount;
        private FieldDefinition definition;
        private FieldFinder owner = FieldFinder.this;

        private DefinitionFilter() {
        }

        DefinitionFilter(byte marker) {
            this();
        }

        public final void setDefinition(FieldDefinition def) {
            this.definition = def;
            this.skipCount = this.definition.getSkipFields();
        }

        public final FieldDefinition getDefinition() {
            return this.definition;
        }

        /**
         * A field passes only if it has every required modifier and none of the excluded ones, and
         * its type is not ignored. Its type must also equal the target type in exact mode, or be
         * assignable to it otherwise. The first skipCount such matches are consumed and rejected.
         * Example: with a skip count of 1, the first matching field is rejected and the count
         * drops to 0, so the second matching field is accepted.
         */
        public boolean accepts(Field field) {
            if (this.definition == null) {
                return false;
            }

            if ((field.getModifiers() & this.definition.getModifiersToInclude()) != this.definition.getModifiersToInclude()) {
                return false;
            }

            if ((field.getModifiers() & this.definition.getModifiersToExclude()) != 0) {
                return false;
            }

            if (this.definition.getTypesToIgnore().contains(field.getType())) {
                return false;
            }

            boolean typeMatch = this.definition.shouldSearchForExactType() ?
                    field.getType().equals(this.definition.getTypeToFind()) :
                    this.definition.getTypeToFind().isAssignableFrom(field.getType());

            if (typeMatch) {
                if (this.skipCount == 0) {
                    return true;
                } else {
                    // The counter persists across calls within one search, which is why
                    // setDefinition must reset it.
                    this.skipCount -= 1;
                }
            }

            return false;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
