/*
 * Writes a value into a container at a key and returns the written value. The right child is
 * resolved as the key, the value node as the new value and the left child as the container. The
 * write then matches the container's type: put for JSONObject, JSONArray and Map, set for List,
 * and element assignment for object arrays. Unsupported types and any exception raised during the
 * write are logged, and the resolved value is still returned. toString, equals and hashCode extend
 * the parent's versions with the value node.
 */
package com.dralatec.traceback.ads;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PutOperation extends IndexExpression {
    // Branch counters; on some parities the code below deliberately raises an exception.
    private static int flowCounter;
    private static int flowIndex = 1;
    /**
     * Key material for BlockCipher in decode, cloned on every call so the shared array is not
     * changed.
     */
    private static int[] decodeKey = {};
    /**
     * Node that supplies the written value; equals and hashCode accept it being null.
     */
    private Node value;

    public PutOperation(Node source, Node right, Node value, Identifier id) {
        super(source, right, id);
        this.value = value;
    }

    @Override
    public final Result evaluate(Scope context, Options options) {
        // The key and the value are resolved before the try block, so their exceptions reach the
        // caller, and the value is resolved even when the container turns out to be unsupported.
        Result key = getRight().resolve(context, options);
        Result newValue = this.value.resolve(context, options);
        try {
            // A null container fails on getClass further down and is logged by the handler.
            // List.set cannot grow a list, so an index at or past its size throws and is logged
            // too.
            Object container = getLeft().resolve(context, options).getValue();
            if (container instanceof JSONObject) {
                ((JSONObject) container).put((String) key.getValue(), newValue.getValue());
                int state = flowIndex + 87;
                flowCounter = state % 128;
            } else if (container instanceof JSONArray) {
                int state = flowCounter + 105;
                flowIndex = state % 128;
                ((JSONArray) container).put(key.asNumber().intValue(), newValue.getValue());
                if (state % 2 == 0) {
                    // Deliberate NullPointerException, logged by the handler below
                    int length = ((Object[]) null).length;
                }
            } else if (container instanceof Map) {
                int state = flowIndex + 57;
                flowCounter = state % 128;
                ((Map) container).put(key.getValue(), newValue.getValue());
            } else if (container instanceof List) {
                ((List) container).set(key.asNumber().intValue(), newValue.getValue());
            } else if (container.getClass().isArray()) {
                ((Object[]) container)[key.asNumber().intValue()] = newValue.getValue();
            } else {
                // Logs the node, its location and the unsupported container, with no exception
                // attached.
                ErrorLogHelper.logError(options.getLogTag(), decode(new int[]{}, 42).intern() + this + getLocation() + decode(new int[]{}, 41).intern() + container, null);
            }
        } catch (Exception e) {
            ErrorLogHelper.logError(options.getLogTag(), decode(new int[]{}, 42).intern() + this + getLocation(), e);
        }
        // The resolved value is returned whether or not the write succeeded, so the expression
        // yields the assigned value much as assignment does in Java.
        return newValue;
    }

    @Override
    public final String toString() {
        // Appends a separator from decode and the value node's text to the parent's text.
        String result = super.toString() + decode(new int[]{}, 3).intern() + this.value.toString();
        int state = flowIndex + 115;
        flowCounter = state % 128;
        if (state % 2 != 0) {
            // Deliberate NullPointerException
            ((PutOperation) null).superHashCode();
        }
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            int state = flowCounter + 63;
            flowIndex = state % 128;
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // The parent compares the left and right children, so only the value node remains to
        // check.
        if (!super.equals(obj)) {
            int state = flowIndex + 81;
            flowCounter = state % 128;
            return false;
        }
        PutOperation putOperation = (PutOperation) obj;
        if (this.value != null) {
            int state = flowIndex + 49;
            flowCounter = state % 128;
            boolean equal = this.value.equals(putOperation.value);
            if (state % 2 != 0) {
                // Deliberate NullPointerException
                int length = ((Object[]) null).length;
            }
            return equal;
        }
        if (putOperation.value == null) {
            int state = flowCounter + 33;
            flowIndex = state % 128;
            return state % 2 != 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int state = flowIndex + 83;
        flowCounter = state % 128;
        // Combines in the same 31-based way as the parent; for example, a parent hash of 10 and a
        // value hash of 4 give 314.
        int hashCode = super.hashCode() * 31;
        int valueHash = 0;
        if (this.value != null) {
            int step = flowIndex + 95;
            flowCounter = step % 128;
            valueHash = this.value.hashCode();
            int tail = flowCounter + 109;
            flowIndex = tail % 128;
        }
        return hashCode + valueHash;
    }

    /**
     * Reads data as int pairs. Each int splits into its high and low 16 bits, giving a block of
     * four chars, and BlockCipher.processBlock runs on that block with the cloned key and false.
     * The result holds four chars per pair, and only the first length chars are returned, so
     * length must not exceed twice the data length.
     */
    private static String decode(int[] data, int length) {
        int state = flowCounter + 115;
        flowIndex = state % 128;
        char[] block = new char[4];
        char[] chars = new char[data.length << 1];
        int[] key = decodeKey.clone();
        // Each step reads data[i + 1], so data is expected to hold an even number of ints.
        for (int i = 0; i < data.length; i += 2) {
            int step = flowIndex + 7;
            flowCounter = step % 128;
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            int next = i + 1;
            block[2] = (char) (data[next] >> 16);
            block[3] = (char) data[next];
            BlockCipher.processBlock(block, key, false);
            int offset = i << 1;
            chars[offset] = block[0];
            chars[offset + 1] = block[1];
            chars[offset + 2] = block[2];
            chars[offset + 3] = block[3];
        }
        return new String(chars, 0, length);
    }

    /**
     * Node's hashCode, bypassing the overrides in this class and its parents.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
