/*
 * Turns a map of named child nodes into a JSON object when evaluated. The constructor copies the
 * map into a HashMap with each key passed through StringPool.intern. evaluate resolves every child
 * against the given scope and options and stores its value under the child's key in one
 * JSONObject, then returns that object in a Result. toString and the error message build their
 * text from pieces returned by decryptText. equals and hashCode depend only on the children map,
 * and the static counters are shared by every instance.
 */
package com.dralatec.traceback.ads;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ObjectNode extends Node {
    // Counters that drive the opaque branch predicates.
    private static int branchCounter;
    private static int branchState = 1;
    private static int charOffset = 125;
    private static char[] charTable = {};
    private static boolean useCharIndex = true;
    private static boolean useIntIndex = true;
    /**
     * Keys are interned names and values are the child nodes. It is filled only by the
     * constructor, which always assigns it, so it is non-null after construction.
     */
    private Map<String, Node> children;

    public ObjectNode(Map<String, Node> map, Identifier identifier) {
        super(identifier);
        // The entries are copied into a new map, so later changes to the caller's map do not reach
        // this node. The child Node objects themselves are shared, not copied.
        this.children = new HashMap();
        for (String key : map.keySet()) {
            this.children.put(StringPool.intern(key), map.get(key));
        }
    }

    /**
     * Walks the children in HashMap iteration order, which is not insertion order. For each key it
     * calls the child's resolve and puts result.getValue() into the JSONObject under that key.
     */
    @Override
    public final Result evaluate(Scope context2, Options options) {
        JSONObject jSONObject = new JSONObject();
        Iterator<String> it = this.children.keySet().iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            if (!hasNext) {
                // The loop ends here, once the iterator is exhausted. An empty map yields a Result
                // holding an empty JSONObject.
                Result result = new Result(jSONObject);
                int i = branchState + 119;
                branchCounter = i % 128;
                if (i % 2 != 0) {
                    ((ObjectNode) null).superHashCode();
                }
                return result;
            }
            int i = branchCounter + 95;
            branchState = i % 128;
            if (i % 2 != 0) {
                // Reads the key and its child within the same step, so the key and the value
                // placed in the JSON always belong together.
                String next = it.next();
                Result result = this.children.get(next).resolve(context2, options);
                try {
                    jSONObject.put(next, result.getValue());
                } catch (JSONException e) {
                    // JSONObject.put throws JSONException, for example on a non-finite double. The
                    // failure is logged with the options' log tag and this node's location. The
                    // key is left out and the loop carries on with the remaining children.
                    ErrorLogHelper.logError(options.getLogTag(), decryptText(null, null, 127, "").intern() + getLocation(), e);
                }
            } else {
                String next2 = it.next();
                Result result2 = this.children.get(next2).resolve(context2, options);
                try {
                    jSONObject.put(next2, result2.getValue());
                    int i2 = 55 / 0;
                } catch (JSONException e2) {
                    ErrorLogHelper.logError(options.getLogTag(), decryptText(null, null, 127, "").intern() + getLocation(), e2);
                }
            }
        }
    }

    /**
     * Emits an opening piece, then one entry per key, then a closing piece. Each entry is a
     * prefix, the key, a middle piece and the child's own toString. For keys a and b the output
     * is: open, prefix a middle childA, separator, prefix b middle childB, close.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(decryptText(null, null, 127, "").intern());
        Iterator<String> it = this.children.keySet().iterator();
        boolean first = true;
        while (it.hasNext()) {
            int i = branchState + 117;
            branchCounter = i % 128;
            int i2 = i % 2;
            String next = it.next();
            // The first flag keeps the separator out before the first entry, so n entries get n -
            // 1 separators.
            if (!first) {
                int i3 = branchCounter + 25;
                branchState = i3 % 128;
                // The separator is decoded with index offset 114 or 127, chosen by the parity of
                // the counter.
                sb.append((i3 % 2 == 0 ? decryptText(null, null, 114, "") : decryptText(null, null, 127, "")).intern());
                int i4 = branchState + 25;
                branchCounter = i4 % 128;
            }
            sb.append(decryptText(null, null, 127, "").intern()).append(next).append(decryptText(null, null, 127, "").intern()).append(this.children.get(next));
            first = false;
        }
        sb.append(decryptText(null, null, 127, "").intern());
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        int i = branchCounter + 17;
        branchState = i % 128;
        if (i % 2 == 0) {
            int i2 = 84 / 0;
            if (this == obj) {
                return true;
            }
        } else if (this == obj) {
            return true;
        }
        // A null argument skips this block and ends in the final return false.
        if (obj != null) {
            int i2 = branchState + 43;
            branchCounter = i2 % 128;
            if (i2 % 2 == 0) {
                if (getClass() != obj.getClass()) {
                    int i3 = branchCounter + 31;
                    branchState = i3 % 128;
                    int i4 = i3 % 2;
                    return false;
                }
            } else {
                Class<?> cls = getClass();
                Class<?> otherCls = obj.getClass();
                int i3 = 98 / 0;
                if (cls != otherCls) {
                    int i4 = branchCounter + 31;
                    branchState = i4 % 128;
                    int i5 = i4 % 2;
                    return false;
                }
            }
            // The cast is safe here because the class check above has already passed.
            ObjectNode objectNode = (ObjectNode) obj;
            // Map equality compares key sets and values with each child's equals, so two nodes
            // match when they hold equal children under the same keys. Iteration order plays no
            // part.
            if (this.children != null) {
                int i3 = branchState + 27;
                branchCounter = i3 % 128;
                int i4 = i3 % 2;
                return this.children.equals(objectNode.children);
            }
            // Reached only when children is null, which the constructor never leaves it. Two null
            // maps count as equal.
            return objectNode.children == null;
        }
        int i2 = branchCounter + 31;
        branchState = i2 % 128;
        int i3 = i2 % 2;
        return false;
    }

    /**
     * Returns the map's hash, so nodes that are equal under equals hash alike. A null map hashes
     * to 0.
     */
    @Override
    public final int hashCode() {
        if (this.children != null) {
            int i = branchCounter + 77;
            branchState = i % 128;
            int i2 = i % 2;
            return this.children.hashCode();
        }
        int i = branchState + 117;
        branchCounter = i % 128;
        int i2 = i % 2;
        return 0;
    }

    // Decodes an obfuscated string constant through the character table.
    private static String decryptText(String str, int[] iArr, int i, String str2) {
        // With useIntIndex set, the bytes of str2 are read in reverse order. Each byte plus i
        // indexes charTable, and charOffset is subtracted from the looked-up char. For a length of
        // 3, output[0] comes from byte 2 and output[2] from byte 0.
        try {
            int i1 = 0;
            byte[] bArr = null;
            if (str2 != null) {
                int i2 = branchCounter + 71;
                branchState = i2 % 128;
                // ISO-8859-1 encodes each char as exactly one byte, so the byte count equals the
                // string length. Bytes of 0x80 and above are negative in Java.
                bArr = str2.getBytes("ISO-8859-1");
                if (i2 % 2 == 0) {
                    int i3 = 48 / 0;
                }
                int i3 = branchState + 3;
                branchCounter = i3 % 128;
            }
            char[] charArray = null;
            if (str != null) {
                int i2 = branchCounter + 35;
                branchState = i2 % 128;
                int i3 = i2 % 2;
                charArray = str.toCharArray();
            }
            char[] cArr = charTable;
            int c = charOffset;
            if (useIntIndex) {
                int length = bArr.length;
                char[] cArr2 = new char[length];
                for (; i1 < length; i1++) {
                    int i3 = branchCounter + 123;
                    branchState = i3 % 128;
                    int i4 = i3 % 2;
                    cArr2[i1] = (char) (cArr[bArr[(length - 1) - i1] + i] - c);
                }
                return new String(cArr2);
            }
            // This fallback reads the chars of str in reverse and subtracts i from each before the
            // table lookup, instead of adding it.
            if (useCharIndex) {
                int length2 = charArray.length;
                char[] cArr3 = new char[length2];
                while (i1 < length2) {
                    int i3 = branchCounter + 111;
                    branchState = i3 % 128;
                    int i4 = i3 % 2;
                    cArr3[i1] = (char) (cArr[charArray[(length2 - 1) - i1] - i] - c);
                    i1++;
                    int i5 = branchCounter + 23;
                    branchState = i5 % 128;
                    int i6 = i5 % 2;
                }
                return new String(cArr3);
            }
            // This is the last fallback, used when neither flag is set. It reads iArr in reverse,
            // in the same way as the char path.
            int length3 = iArr.length;
            char[] cArr4 = new char[length3];
            for (int i5 = 0; i5 < length3; i5++) {
                cArr4[i5] = (char) (cArr[iArr[(length3 - 1) - i5] - i] - c);
            }
            return new String(cArr4);
        } catch (Throwable e) {
            // Any failure is rethrown unchanged, including the checked
            // UnsupportedEncodingException that getBytes declares, so the method declares no
            // exceptions.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as-is. The method never
        // returns, and the RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }

    /**
     * Gives Node's hashCode, bypassing the map-based override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
