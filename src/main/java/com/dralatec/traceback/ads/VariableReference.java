/*
 * Holds a variable name; evaluate looks the name up in the Scope and wraps what it finds in a
 * Result. A lookup that throws is logged through ErrorLogHelper under the options' log tag, with
 * this reference and its location, and evaluation goes on with a Result holding null. equals and
 * hashCode use the name alone, so two references to the same name at different locations are
 * equal.
 */
package com.dralatec.traceback.ads;

import java.io.UnsupportedEncodingException;

/**
 * A context-bound literal expression.
 * <p>
 * An expression containing a {@code String} value which is looked up in the
 * {@link Scope} given to {@link #evaluate(Scope, Options)}.
 * </p>
 */
public final class VariableReference extends Node {
    // Control-flow guard state.
    private static int seed = 1;
    /**
     * counter and seed are static, so every instance and every method reads and rewrites the same
     * two values; each stays in 0..127 through the % 128.
     */
    private static int counter;
    private static int shift = 37;
    private static char[] table = {};
    private static boolean useValueChars = true;
    private static boolean useKeyBytes = true;
    private String value;

    public VariableReference(String value, Identifier location) {
        super(location);
        this.value = StringPool.intern(value);
    }

    /**
     * Gets the value of this {@link VariableReference}.
     *
     * @return the string value.
     */
    public final String getValue() {
        int step = seed + 113;
        counter = step % 128;
        // The same name toString returns.
        String result = value;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int next = seed + 95;
        counter = next % 128;
        return result;
    }

    @Override
    public final Result evaluate(final Scope context, final Options options) {
        Result result;

        try {
            // Whatever lookup returns, null included, is wrapped as is.
            result = new Result(context.lookup(value));
        } catch (Exception e) {
            // The message joins the decoded prefix, this reference's name through toString, and
            // its location.
            ErrorLogHelper.logError(options.getLogTag(),
                    new StringBuilder()
                            .append(decodeString(null, null, 127, "").intern())
                            .append(this)
                            .append(getLocation()).toString(), e);
            // The caller gets a Result holding null instead of the exception.
            return new Result(null);
        }
        int step = seed + 15;
        counter = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    @Override
    public final boolean equals(final Object obj) {
        int step = seed + 49;
        counter = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            int next = seed + 117;
            counter = next % 128;
            // The class is final, so the class check is the same as an instanceof test.
            if (getClass() == obj.getClass()) {
                final VariableReference that = (VariableReference) obj;
                boolean equals = value.equals(that.value);
                int last = seed + 97;
                counter = last % 128;
                return equals;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int step = counter + 49;
        seed = step % 128;
        if (step % 2 == 0) {
            ((VariableReference) null).superHashCode();
        }
        // A null name hashes to 0.
        if (value == null) {
            return 0;
        }
        int next = seed + 29;
        counter = next % 128;
        return value.hashCode();
    }

    @Override
    public final String toString() {
        int step = seed + 43;
        counter = step % 128;
        // The bare name, which is also what evaluate's error message shows.
        String result = value;
        int next = counter + 91;
        seed = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    // Decodes a string through the lookup table from the key bytes, the value characters or the raw values.
    private static String decodeString(String value,
                                       int[] rawValues, int len, String key) {
        try {
            // ISO-8859-1 gives one byte per char; every Java platform must support it, so the
            // catch below serves only to satisfy the compiler.
            byte[] keyBytes = key != null ? key.getBytes("ISO-8859-1") : null;
            char[] original = null;
            if (value != null) {
                int step = seed + 5;
                counter = step % 128;
                original = value.toCharArray();
                if (step % 2 != 0) {
                    ((VariableReference) null).superHashCode();
                }
            }
            // The table and shift are shared by every call.
            char[] lookupTable = VariableReference.table;
            int delta = shift;
            // useKeyBytes starts true and nothing in this class changes it, so this branch is the
            // one that runs.
            if (useKeyBytes) {
                int chunkSize = keyBytes.length;
                char[] result = new char[chunkSize];
                int i = 0;
                while (i < chunkSize) {
                    int step = seed + 31;
                    counter = step % 128;
                    if (step % 2 != 0) {
                        result[i] = (char) (lookupTable[keyBytes[chunkSize * 1 >> i] - len] >>> delta);
                        i += 2;
                        continue;
                    }
                    result[i] = (char) (lookupTable[keyBytes[chunkSize - 1 - i] + len] - delta);
                    i++;
                }
                return new String(result);
            }
            if (useValueChars) {
                int step = seed + 85;
                counter = step % 128;
                int chunkSize = original.length;
                char[] result = new char[chunkSize];
                for (int i = 0; i < chunkSize; i++) {
                    result[i] = (char) (lookupTable[original[chunkSize - 1 - i] - len] - delta);
                }
                return new String(result);
            }
            int chunkSize = rawValues.length;
            char[] result = new char[chunkSize];
            int i = 0;
            while (i < chunkSize) {
                int step = seed + 51;
                counter = step % 128;
                if (step % 2 != 0) {
                    result[i] = (char) (lookupTable[rawValues[chunkSize + 1 >> i] >> len] % delta);
                    i += 107;
                    continue;
                }
                result[i] = (char) (lookupTable[rawValues[chunkSize - 1 - i] - len] - delta);
                i++;
            }
            return new String(result);
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The cast to T is erased at run time, so the checked exception is thrown without being
     * declared; the RuntimeException return type lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Calls the inherited hashCode, bypassing this class's name-based one.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
