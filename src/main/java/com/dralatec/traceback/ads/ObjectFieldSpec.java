/*
 * Holds the settings of one object graph search, and the key under which the paths it finds are
 * cached. Builder collects optional limits and switches. build fills each unset one from
 * defaultLimit, defaultEnabled or the depth argument, so a built spec has no unset value. The
 * search reads the spec through getters and the depth tests, each of which compares a depth with a
 * limit, and a negative limit never stops it. setTargetClass packs the settings and a root class
 * into a CacheKey that compares by value.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.FieldGetter;
import com.dralatec.traceback.ObjectFieldChecker;

import java.util.Arrays;
import java.util.List;

/**
 * The limits of an object graph search ({@link ObjectFieldFinder}). A limit is the deepest depth
 * at which its kind of step is taken, a negative limit means any depth: matches (object limit),
 * collections (array), maps, weak references (collection). Superclass fields are read when depth
 * is enabled. Limits and switches left unset take the default ones.
 */
public final class ObjectFieldSpec {
    /**
     * The one setting that setTargetClass leaves out of the cache key.
     */
    private ObjectFieldChecker checker;
    private FieldGetter fieldGetter;
    private List<String> names;
    private int maxDepth;
    private int objectLimit;
    private int arrayLimit;
    private int mapLimit;
    private int collectionLimit;
    private boolean depthEnabled;
    private boolean arrayEnabled;
    private boolean mapEnabled;
    private boolean collectionEnabled;
    private boolean strict;
    private String extra;

    private ObjectFieldSpec() {
    }

    /**
     * @return the key of the path cache for a search from an object of the given class
     */
    public final CacheKey setTargetClass(Class targetClass) {
        // The order of these values matters, because CacheKey compares them as a list, position by
        // position. The class comes first, then extra, names and the getter, then the limits and
        // switches.
        return new CacheKey(targetClass, extra, names, fieldGetter, maxDepth, objectLimit, arrayLimit,
                mapLimit, collectionLimit, depthEnabled, arrayEnabled, mapEnabled, collectionEnabled, strict);
    }

    public final ObjectFieldChecker getObjectFieldChecker() {
        return checker;
    }

    public final FieldGetter getFieldGetter() {
        return fieldGetter;
    }

    public final int getMaxDepth() {
        return maxDepth;
    }

    /**
     * @return the number of superclasses whose fields are read at the depth, -1 for all
     */
    public final int getDepthValue(int depth) {
        // The depth argument is ignored. With depth enabled, all superclasses are read at every
        // depth; otherwise none are.
        return depthEnabled ? -1 : 0;
    }

    public final boolean isDepthReached(int depth) {
        return within(objectLimit, depth);
    }

    public final boolean isArrayLimitReached(int depth) {
        // A disabled kind is never reported as within its limit, whatever the limit is. The object
        // limit has no switch and is always tested.
        return arrayEnabled && within(arrayLimit, depth);
    }

    public final boolean isMapLimitReached(int depth) {
        return mapEnabled && within(mapLimit, depth);
    }

    public final boolean isCollectionLimitReached(int depth) {
        return collectionEnabled && within(collectionLimit, depth);
    }

    public final List<String> getNames() {
        return names;
    }

    public final boolean isStrictMode() {
        return strict;
    }

    /**
     * True when the limit is negative or the depth has not passed it. Limit 2 accepts depths 0, 1
     * and 2 and rejects 3, while limit -1 accepts every depth.
     */
    private static boolean within(int limit, int depth) {
        return limit < 0 || depth <= limit;
    }

    public static final class Builder {
        /**
         * Boxed so that null can mean unset, letting build tell it apart from an explicit 0.
         */
        private Integer maxDepth;
        private Integer objectLimit;
        private Integer arrayLimit;
        private Integer mapLimit;
        private Integer collectionLimit;
        /**
         * Fills every limit left unset. Its starting value, -1, means no limit.
         */
        private int defaultLimit = -1;
        private Boolean depthEnabled;
        private Boolean arrayEnabled;
        private Boolean mapEnabled;
        /**
         * Fills every unset switch and is the only source of collectionEnabled, which has no
         * setter of its own. It starts out false.
         */
        private boolean defaultEnabled;
        private boolean strict;
        private String extra;

        public final Builder setMaxDepth(int maxDepth) {
            this.maxDepth = maxDepth;
            return this;
        }

        public final Builder setObjectLimit(int limit) {
            objectLimit = limit;
            return this;
        }

        public final Builder setArrayLimit(int limit) {
            arrayLimit = limit;
            return this;
        }

        public final Builder setMapLimit(int limit) {
            mapLimit = limit;
            return this;
        }

        public final Builder setCollectionLimit(int limit) {
            collectionLimit = limit;
            return this;
        }

        public final Builder setDefaultLimit(int limit) {
            defaultLimit = limit;
            return this;
        }

        public final Builder setDepthEnabled(boolean enabled) {
            depthEnabled = enabled;
            return this;
        }

        public final Builder setArrayEnabled(boolean enabled) {
            arrayEnabled = enabled;
            return this;
        }

        public final Builder setMapEnabled(boolean enabled) {
            mapEnabled = enabled;
            return this;
        }

        public final Builder setDefaultEnabled(boolean enabled) {
            defaultEnabled = enabled;
            return this;
        }

        public final Builder setStrict(boolean strict) {
            this.strict = strict;
            return this;
        }

        /**
         * Tells apart, in the path cache, searches whose checkers differ.
         */
        public final Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public final ObjectFieldSpec build(ObjectFieldChecker checker, List<String> names, int depth) {
            return build(checker, null, names, depth);
        }

        /**
         * @param depth the maximum depth when none is set
         */
        public final ObjectFieldSpec build(ObjectFieldChecker checker, FieldGetter fieldGetter, List<String> names, int depth) {
            ObjectFieldSpec spec = new ObjectFieldSpec();
            spec.checker = checker;
            spec.fieldGetter = fieldGetter;
            spec.names = names;
            // An explicit setMaxDepth wins over the depth argument. setMaxDepth(3) followed by
            // build(..., 5) gives 3.
            spec.maxDepth = maxDepth != null ? maxDepth : depth;
            spec.objectLimit = objectLimit != null ? objectLimit : defaultLimit;
            spec.arrayLimit = arrayLimit != null ? arrayLimit : defaultLimit;
            spec.mapLimit = mapLimit != null ? mapLimit : defaultLimit;
            spec.collectionLimit = collectionLimit != null ? collectionLimit : defaultLimit;
            spec.depthEnabled = depthEnabled != null ? depthEnabled : defaultEnabled;
            spec.arrayEnabled = arrayEnabled != null ? arrayEnabled : defaultEnabled;
            spec.mapEnabled = mapEnabled != null ? mapEnabled : defaultEnabled;
            spec.collectionEnabled = defaultEnabled;
            spec.strict = strict;
            spec.extra = extra;
            return spec;
        }
    }

    /**
     * A value key: a spec's settings and the class of the root object.
     */
    public static final class CacheKey {
        /**
         * A fixed-size list over the constructor arguments. Null entries, such as a null extra or
         * getter, are allowed and compare equal to each other.
         */
        private List<Object> values;

        CacheKey(Object... values) {
            this.values = Arrays.asList(values);
        }

        @Override
        public final boolean equals(Object other) {
            // List.equals compares element by element with equals. Two keys therefore match only
            // with the same class, equal names lists and equal settings. Getters match only as far
            // as FieldGetter's own equals allows.
            return other instanceof CacheKey && values.equals(((CacheKey) other).values);
        }

        @Override
        public final int hashCode() {
            // Matches equals, since both come from the same list. The names list must not change
            // while a key is in a map, or its hash would no longer match.
            return values.hashCode();
        }
    }
}
