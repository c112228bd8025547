/*
 * Searches an object graph by reflection for a field value that a caller-supplied checker accepts.
 * It follows declared fields, weak-reference referents, and the elements and keys of collections
 * and maps. find first replays a cached field path for the spec and root class through
 * followFields and followPath; if the replay fails or no longer passes the checker, the entry is
 * dropped and a full search runs. searchObject and searchValue recurse into each other and share
 * one MediationState that holds visited objects, collected items and the current field path, and a
 * successful search caches that path. findStringFields reuses the walk in collecting mode to
 * gather String values.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.FieldGetter;
import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.ObjectField;
import com.dralatec.traceback.ObjectFieldChecker;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ObjectFieldFinder {

    /**
     * Character table that decode slices to build each log tag and message in this class.
     */
    private static char[] encodedChars = {};
    /**
     * Multiplied by a character's index inside decode and XORed into that character along with the
     * per-call key.
     */
    private static long decodeKey = 2546635166907874225L;

    /**
     * Maps a key built from the spec and the root's runtime class to the field path that last led
     * to a match. Later lookups on the same class can replay that path instead of searching.
     */
    private Map<ObjectFieldSpec.CacheKey, FieldTracker> cache = new HashMap<ObjectFieldSpec.CacheKey, FieldTracker>();
    private boolean loggingEnabled;

    public ObjectFieldFinder() {
        // Read once at construction, so both logFound and logMiss stay silent unless test mode was
        // on when this finder was created.
        loggingEnabled = DralatecTracebackImpl.getInstance().isTestMode();
    }

    /**
     * @param root Root object for the search.
     * @param objectFieldChecker Checker for the field, determines whether field's value is a match.
     * @param fieldGetter Optional getter providing the fields of an object.
     * @param allowedPackages Packages whose objects the search descends into.
     * @param maxDepth Maximum depth of the search.
     * @param depthEnabled Enables the depth search.
     * @param <T> Type of the expected value.
     * @return First suitable object or null found.
     */
    public final <T> ObjectField<T> find(Object root,
                                   ObjectFieldChecker objectFieldChecker,
                                   FieldGetter fieldGetter,
                                   List<String> allowedPackages,
                                   int maxDepth,
                                   boolean depthEnabled) {

        ObjectFieldSpec spec = new ObjectFieldSpec.Builder().
                setDepthEnabled(depthEnabled).build(objectFieldChecker, fieldGetter, allowedPackages, maxDepth);
        return find(root, spec);
    }

    public final <T> ObjectField<T> find(Object root, ObjectFieldSpec spec) {
        long startTime = System.currentTimeMillis();
        // setTargetClass returns the cache key, so the key depends on both the spec and the root's
        // class. A null root throws NullPointerException here.
        ObjectFieldSpec.CacheKey key = spec.setTargetClass(root.getClass());
        FieldTracker cacheTracker = cache.get(key);
        boolean foundInCache = cacheTracker != null;
        if (foundInCache) {
            // The cached path only records which fields to follow, so the value it reaches is
            // checked again before being returned.
            ObjectField result = findCached(root, cacheTracker);
            if (result != null && passesCheck(spec.getObjectFieldChecker(), result)) {
                logFound(result, root, decode(0, '\u3399', 19).intern() + (System.currentTimeMillis() - startTime) + decode(19, '\uf682', 2).intern());
                return result;
            }
            logMiss(root, decode(21, '\u0684', 9).intern());
            // The stale path is removed before the full search. If that search matches, it stores
            // a new path under the same key.
            cache.remove(key);
        }

        // A fresh state per search keeps visited objects and the path from leaking across calls.
        MediationState state = new MediationState(spec);

        ObjectField firstMatch = searchObject(root, state, 0, null);
        if (firstMatch != null) {
            // The store still holds the matching path here, because searchObject returns before
            // removing the field that led to the match.
            logFound(firstMatch, root, decode(30, '\0', 9).intern() + (System.currentTimeMillis() - startTime) + decode(39, '\ub8e8', 4).intern() + state.getObjects().size() + decode(43, '\u1b28', 15).intern());
            // Caching.
            cache.put(key, state.getStore());
            return firstMatch;
        }
        logFound(null, root, decode(58, '\0', 13).intern() + (System.currentTimeMillis() - startTime) + decode(39, '\ub8e8', 4).intern() + state.getObjects().size() + decode(43, '\u1b28', 15).intern());
        return null;
    }

    private <T> ObjectField<T> findCached(Object root, FieldTracker cacheTracker) {
        try {
            // Stack entry 0 lists the fields from the root down to the first collection or map.
            // Each later entry starts from an element of one.
            List<Field> fields = cacheTracker.getStack().get(0);
            ObjectField start = followFields(root, fields, null);
            // Resumes at path depth 1, inside the container reached by the first field chain.
            return followPath(start, cacheTracker, 1);
        } catch (Exception e) {
            LogUtils.LogError(decode(71, '\ue684', 19).intern(), decode(90, '\0', 35).intern(), e);
            return null;
        }
    }

    /**
     * Top down path following.
     */
    private <T> ObjectField<T> followPath(ObjectField field, FieldTracker store, int pathDepth) {

        // Each remaining stack entry crosses one container: expand the current value, then follow
        // that entry's fields from an item.
        if (pathDepth < store.getStack().size()) {
            List<Field> nextFields = store.getStack().get(pathDepth);
            Object value = field.getValue();
            // Both flags are true, so any collection or map can be expanded here.
            List list = toList(value, true, true);

            if (list == null) {
                LogUtils.LogError(decode(71, '\ue684', 19).intern(), decode(125, '\u6ac5', 37).intern() + value.getClass());
                return null;
            }

            for (Object item : list) {
                try {
                    // The first item whose field walk returns a non-null field is committed to,
                    // and its deeper result is returned without trying siblings. An exception,
                    // such as a field not declared on this item's class, only skips this item.
                    ObjectField child = followFields(item, nextFields, childField(value, item, field));
                    if (child != null) {
                        return followPath(child, store, pathDepth + 1);
                    }
                }
                catch (Exception e) {
                    // Dead end.
                }
            }

            return null;
        }
        else {
            // All recorded levels have been followed, so this field is the candidate that find
            // re-checks.
            return field;
        }
    }

    /**
     * Each field is wrapped with the current holder and chained to the previous wrapper, and then
     * the walk moves to the field's value. For WeakReference-typed fields the walk moves to the
     * referent instead. An empty list returns the passed result unchanged.
     */
    private static <T> ObjectField<T> followFields(Object root, List<Field> fields, ObjectField result) throws IllegalAccessException {
        for (Field f : fields) {
            if (WeakReference.class.isAssignableFrom(f.getType())) {
                result = new FieldWrapper(f, root, result);
                root = ((WeakReference) f.get(root)).get();
            }
            else {
                result = new FieldWrapper(f, root, result);
                root = f.get(root);
            }
        }
        return result;
    }

    private <T> ObjectField<T> searchObject(Object root,
                                            MediationState<T> state,
                                            int depth, ObjectField parent) {

        // Depth rises by one per object level from 0, so a maxDepth of 3 searches depths 0 to 2. A
        // negative maxDepth never matches, so no cutoff applies here.
        if (depth == state.getConfig().getMaxDepth()) {
            return null;
        }
        if (root != null && !state.getObjects().contains(root)) {

            // Excluding activities.
            if (depth > 0 && root instanceof Activity) {
                return null;
            }

            // Marked visited before its fields are read, so a cycle leading back to it stops at
            // the check above.
            state.getObjects().add(root);
            try {
                // Field getter by caller has a higher priority than automatic.
                Field[] allFields;
                if (state.getConfig().getFieldGetter() != null) {
                    allFields = state.getConfig().getFieldGetter().get(root);
                }
                else {
                    Class rootClass = root.getClass();
                    // The loop climbs superclasses, adding each level's declared fields until
                    // classLevelLimit levels are added or the hierarchy ends. For example, a limit
                    // of 2 on C extends B adds C and B.
                    int classLevelLimit = state.getConfig().getDepthValue(depth);
                    allFields = rootClass.getDeclaredFields();

                    int classLevel = 0;
                    while (rootClass != null && classLevel != classLevelLimit) {
                        allFields = ClassLoading.concatFields(allFields, rootClass.getDeclaredFields());
                        rootClass = rootClass.getSuperclass();
                        classLevel += 1;
                    }
                }

                FieldTracker store = state.getStore();

                // Enumerate the field of the object.
                for (Field f : allFields) {
                    // Needed to read private fields. An exception here ends this object's search
                    // through the catch below.
                    f.setAccessible(true);
                    // The field stays on the path while its value is searched. If a match returns
                    // early, it is not removed, so the path to the match is left for caching.
                    store.addField(f);

                    FieldWrapper<T> wrapper = new FieldWrapper<T>(f, root, parent);

                    ObjectField result = searchValue(wrapper, state, depth);
                    // In collecting mode a match does not stop the loop, so every matching value
                    // gets gathered.
                    if (result != null && !state.isEnabled()) {
                        return result;
                    }
                    store.removeField(f);
                }
            } catch (Throwable e) {
                // Any Throwable from listing or reading fields ends this object's search with
                // null. Items already collected stay in the state.
                LogUtils.LogError(decode(71, '\ue684', 19).intern(), decode(162, '\uffee', 25).intern(), e);
            }
        }
        return null;
    }

    private ObjectField searchValue(ObjectField field, MediationState state, int depth) {
        final Object value = field.getValue();
        ObjectField result = null;

        // Already visited, don't dive into it.
        if (!state.getObjects().contains(value) && !state.getItems().contains(value)) {

            // Found our field.
            if (state.getConfig().isDepthReached(depth) && passesCheck(state.getConfig().getObjectFieldChecker(), field)) {
                // A matching value is returned without being descended into, even in collecting
                // mode.
                if (state.isEnabled()) {
                    state.addItem(value);
                }
                return field;
            }

            // Weak references are followed to their referent.
            if (value instanceof WeakReference && ((WeakReference) value).get() != null) {
                // A referent is searched one level deeper, with the WeakReference field as its
                // parent. If it is not allowed, the WeakReference itself falls through to the
                // checks below.
                if (state.getConfig().isCollectionLimitReached(depth)) {
                    WeakReference ref = (WeakReference) value;
                    final Object referent = ref.get();
                    List<String> names = state.getConfig().getNames();
                    boolean allowed = referent != null && ClassLoading.isInAllowedPackages(referent.getClass(), names);
                    if (allowed) {
                        return searchObject(((WeakReference) value).get(), state, depth + 1, field);
                    }
                }
            }

            final List<String> names = state.getConfig().getNames();
            // Whether a value is allowed depends on its runtime class, not on the field's declared
            // type.
            final boolean allowed = value != null && ClassLoading.isInAllowedPackages(value.getClass(), names);

            // Recursive dig if in the allowed packages.
            if (allowed) {
                result = searchObject(value, state, depth + 1, field);
            }
            else {
                // Marks the value as visited.
                if (state.getConfig().isStrictMode() && value != null) {
                    // For strict mode.
                    state.getObjects().add(value);
                }

                ObjectFieldSpec spec = state.getConfig();
                // Collections are expanded only when isArrayLimitReached holds, and maps only when
                // isMapLimitReached holds. Items are searched at the same depth, so container
                // nesting does not use up depth.
                List list = toList(value, spec.isArrayLimitReached(depth), spec.isMapLimitReached(depth));
                FieldTracker store = state.getStore();

                if (list != null) {
                    for (Object item : list) {
                        ObjectField newField = childField(value, item, field);
                        // Each item gets a new path level, so the cached stack has one entry per
                        // container crossed, which is how followPath indexes it. The level is
                        // popped when the item yields nothing.
                        store.push();
                        result = searchValue(newField, state, depth);

                        // Found an item and not collecting items, so bail out. Otherwise continue.
                        if (result != null && !state.isEnabled()) {
                            return result;
                        }
                        store.pop();
                    }
                }
            }
        }

        return result;
    }

    /**
     * Collects the String values reachable from the object.
     * @param object root object
     * @param allowedPackages packages whose objects the search descends into
     * @param depth search depth
     */
    public final List<String> findStringFields(Object object, List<String> allowedPackages, int depth) {

        // Accepts any String value. Since addItem runs only after the checker passes, only Strings
        // are collected.
        ObjectFieldChecker checker = new ObjectFieldChecker() {
            @Override
            public boolean check(ObjectField field) {
                return field.getValue() instanceof String;
            }
        };

        ObjectFieldSpec spec = new ObjectFieldSpec.Builder().setDefaultEnabled(true).
                setMapEnabled(true).setObjectLimit(-1).build(checker, allowedPackages, depth);
        MediationState state = new MediationState(spec);
        // Collecting mode makes the search continue past matches and record each one in the
        // state's items.
        state.enable();
        searchObject(object, state, 0, null);

        // Returns a new list holding the collected items.
        return new ArrayList<String>(state.getItems());
    }


    /**
     * Runs the checker, an exception from it counts as no match.
     */
    private static boolean passesCheck(ObjectFieldChecker checker, ObjectField field) {
        try {
            return checker.check(field);
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * Copies the contents rather than iterating live. A map contributes its values first, then its
     * keys, so {a=1} becomes [1, a]. Anything else, including Java arrays, or a disabled kind
     * yields null.
     */
    private static List toList(Object object, boolean accessArray, boolean accessMap) {
        List list = null;
        if (object instanceof Collection && accessArray) {
            list = new ArrayList((Collection) object);
        }
        else if (object instanceof Map && accessMap) {
            Map map = (Map) object;
            list = new ArrayList(map.values());
            list.addAll(map.keySet());
        }
        return list;
    }

    public static <T> ObjectField<T> fieldOf(Field f, Object o) {
        // Wraps a field of an object as a path start with no parent.
        return new FieldWrapper<T>(f, o, null);
    }

    private static <T> ObjectField<T> childField(Object object, Object child, ObjectField field) {
        // Callers only pass values that toList expanded, which are a Collection or a Map, so the
        // null branch is not reached from this class.
        if (object instanceof Collection) {
            return new FieldWrapper(((Collection)object), child, field);
        }
        else if (object instanceof Map) {
            return new FieldWrapper(((Map)object), child, field);
        }
        else {
            return null;
        }
    }

    private void logFound(ObjectField field, Object root, String message) {
        // The braceless if guards the whole if/else below, so nothing is logged unless logging is
        // enabled. A null field takes the message-only branch.
        if (loggingEnabled)
        if (field != null) {
            LogUtils.LogDebug(decode(71, '\ue684', 19).intern(), root + decode(187, '\0', 2).intern() + message + decode(189, '\0', 8).intern() + field.getValue());
        }
        else {
            LogUtils.LogDebug(decode(71, '\ue684', 19).intern(), root + decode(187, '\0', 2).intern() + message);
        }
    }
    
    private void logMiss(Object root, String message) {
        // Logs at error level, but only when logging is enabled.
        if (loggingEnabled)
            LogUtils.LogError(decode(71, '\ue684', 19).intern(), root + decode(187, '\0', 2).intern() + message);
    }

    // Decodes a string from the encoded character table.
    private static String decode(int offset, char key, int length) {
        // Each character at offset + i is XORed with i * decodeKey and with key. The cast to char
        // keeps only the low 16 bits.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (encodedChars[offset + i] ^ i * decodeKey ^ key);
        }
        return new String(chars);
    }
}
