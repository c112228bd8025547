/*
 * Wraps one TraceRecord and reads or writes fields of its JSON payload under keys that decode
 * rebuilds from int pairs through BlockCipher. stamp writes a long and an int under two keys, and
 * compareTo sorts wrappers by those same two keys. equals and hashCode ignore the payload and use
 * only the record's id, so the two stay consistent. Most methods also advance the static counters
 * flowCounter and flowToggle, which every instance shares, and the parity of those counters
 * chooses between branches.
 */
package com.dralatec.traceback.ads;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps one TraceRecord and exposes its JSON payload; two wrappers are equal when they have the
 * same class and their records have equal ids.
 */
final public class EventWrapper implements Comparable {
    /**
     * Shared by every instance and by decode. Each update stores a sum modulo 128, so the value
     * stays in 0..127, and its parity chooses which branch runs next.
     */
    private static int flowCounter;
    private static int flowToggle = 1;
    // Key for the string cipher; placeholder values.
    private static int[] cipherKey = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Every accessor reaches its data through this record: its payload for field values and its id
     * for equality and hashing.
     */
    private TraceRecord record;

    // Orders by the first long field, then by the second int field.
    @Override
    final public int compareTo(Object that) {
        // Gets the long under the first key from both payloads. optLong gives 0 when the key is
        // absent, so two payloads without it compare as equal on this field.
        EventWrapper other = (EventWrapper) that;
        long mine = getJson().optLong(decode(new int[]{1723958645, 1705468346}, 2).intern());
        long theirs = other.getJson().optLong(decode(new int[]{1723958645, 1705468346}, 2).intern());
        // Here 93 stands for "mine is less". This block runs when mine >= theirs, and the less
        // case falls through to return -1. For example, mine=5 and theirs=7 skips the block and
        // returns -1.
        if ((mine < theirs ? 93 : 41) != 93) {
            // Only equal first fields move on to the int tie-breaker. A larger first field skips
            // it and returns 1.
            if (mine == theirs) {
                int step = flowToggle + 73;
                flowCounter = step % 128;
                long mineSecond;
                long theirsSecond;
                notLess: {
                    if (step % 2 != 0) {
                        mineSecond = getJson().optInt(decode(new int[]{-923857148, 1632500858}, 5).intern());
                        theirsSecond = other.getJson().optInt(decode(new int[]{-923857148, 1632500858}, 2).intern());
                        // When mine is not less than theirs, control breaks out of the labelled
                        // block to the equality test below. Otherwise it reaches return -1.
                        if ((mineSecond < theirsSecond ? 0 : 1) != 0) {
                            break notLess;
                        }
                    } else {
                        mineSecond = getJson().optInt(decode(new int[]{-923857148, 1632500858}, 2).intern());
                        theirsSecond = other.getJson().optInt(decode(new int[]{-923857148, 1632500858}, 2).intern());
                        // Here 76 means "not less", and that leaves the block the same way as the
                        // other branch.
                        if ((mineSecond < theirsSecond ? 85 : 76) == 76) {
                            break notLess;
                        }
                    }
                    int nextStep = flowCounter + 67;
                    flowToggle = nextStep % 128;
                    if (nextStep % 2 == 0) {
                        try {
                            int trap = 52 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return -1;
                }
                // Equal on both fields gives 0. For example, (10,3) against (10,3) gives 0, and
                // (10,4) against (10,3) falls through to return 1.
                if (mineSecond == theirsSecond) {
                    int nextStep = flowCounter + 27;
                    flowToggle = nextStep % 128;
                    if ((nextStep % 2 == 0 ? 0 : 1) != 1) {}
                    return 0;
                }
            }
            return 1;
        }
        int step = flowCounter + 35;
        flowToggle = step % 128;
        int parity = step % 2;
        return -1;
    }

    // Stamps a payload with the two fields compareTo orders by
    static void stamp(JSONObject object, long time, int process) throws JSONException {
        // Writes under the same two decoded keys that compareTo reads, so stamped payloads sort by
        // time first and then by process.
        object.put(decode(new int[]{1723958645, 1705468346}, 2).intern(), time);
        object.put(decode(new int[]{-923857148, 1632500858}, 2).intern(), process);
    }

    public EventWrapper(TraceRecord record) {
        // Keeps the given reference without checking it. Later calls dereference record.
        this.record = record;
    }

    /**
     * Synchronized on this wrapper and returns whatever record.getPayload() gives. Both branches
     * take the payload the same way.
     */
    synchronized public JSONObject getJson() {
        int step = flowCounter + 103;
        flowToggle = step % 128;
        JSONObject object;
        if ((step % 2 == 0 ? 77 : 53) != 77) {
            object = record.getPayload();
        } else {
            object = record.getPayload();
            try {
                int trap = 11 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return object;
    }

    synchronized public void truncate(int maxLength) {
        int step = flowToggle + 37;
        flowCounter = step % 128;
        int parity = step % 2;
        // A null payload makes this method do nothing. Otherwise JsonUtils.truncateStrings
        // receives the payload together with maxLength.
        JSONObject object = record.getPayload();
        int one = 1;
        if ((object != null ? 0 : 1) != 1) {
            int nextStep = flowCounter + 111;
            flowToggle = nextStep % 128;
            if ((nextStep % 2 == 0 ? 0 : one) != 0) {
                JsonUtils.truncateStrings(record.getPayload(), maxLength);
            } else {
                JsonUtils.truncateStrings(record.getPayload(), maxLength);
                try {
                    int trap = 57 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
    }

    final public TraceRecord getRecord() {
        int step = flowToggle + 7;
        flowCounter = step % 128;
        int parity = step % 2;
        TraceRecord result = record;
        int nextStep = flowCounter + 57;
        flowToggle = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    final public String getStringValue() {
        int step = flowToggle + 37;
        flowCounter = step % 128;
        int parity = step % 2;
        // optString gives an empty string rather than null when the key is missing.
        String value = getJson().optString(decode(new int[]{2110245709, 905314074}, 4).intern());
        int nextStep = flowToggle + 87;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return value;
    }

    final public String getOptionalString() {
        int step = flowToggle + 33;
        flowCounter = step % 128;
        int parity = step % 2;
        // A null default is passed here, so callers see null when the key is absent. This is
        // unlike getStringValue, which gives an empty string.
        String value = getJson().optString(decode(new int[]{-1564293663, 1018961778}, 3).intern(), null);
        int nextStep = flowToggle + 109;
        flowCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 9 : 95) != 9) {
            return value;
        }
        try {
            int length = ((Object[]) null).length;
            return value;
        } catch (Throwable e) {
            throw e;
        }
    }

    final public void putString(String string) {
        int step = flowToggle + 69;
        flowCounter = step % 128;
        int selector = step % 2 != 0 ? 0 : 1;
        try {
            JSONObject object;
            String key;
            // The parity of the counter chooses the decoded length of the key. Only the length-3
            // key matches the one getOptionalString reads.
            if (selector != 1) {
                object = getJson();
                key = decode(new int[]{-1564293663, 1018961778}, 5);
            } else {
                object = getJson();
                key = decode(new int[]{-1564293663, 1018961778}, 3);
            }
            object.put(key.intern(), string);
        } catch (JSONException e) {
            return;
        }
    }

    @Override
    final public String toString() {
        int step = flowCounter + 91;
        flowToggle = step % 128;
        int parity = step % 2;
        // The payload is rendered as JSON text, so two wrappers with equal payloads print the same
        // even when their ids differ.
        String result = getJson().toString();
        int nextStep = flowToggle + 17;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    @Override
    final public boolean equals(Object obj) {
        int step = flowCounter + 93;
        flowToggle = step % 128;
        int parity = step % 2;
        int one = 1;
        // Both branches first return true when obj is this same object.
        if ((parity == 0 ? 1 : 0) != 1) {
            if (this == obj) {
                return true;
            }
        } else {
            int same;
            try {
                int length = ((Object[]) null).length;
                same = this == obj ? 0 : 1;
            } catch (Throwable e) {
                throw e;
            }
            if (same == 0) {
                return true;
            }
        }
        // A null obj skips to return false. Otherwise the two runtime classes must match exactly,
        // so a subclass instance is never equal, and then the record ids are compared with equals.
        // Each record's getId() must therefore be non-null.
        if (obj != null) {
            int nextStep = flowToggle + 53;
            flowCounter = nextStep % 128;
            EventWrapper other;
            if (nextStep % 2 != 0) {
                Class ownClass = getClass();
                Class otherClass = obj.getClass();
                int sameClass;
                try {
                    int length = ((Object[]) null).length;
                    sameClass = ownClass != otherClass ? 0 : 1;
                } catch (Throwable e) {
                    throw e;
                }
                if (sameClass == 1) {
                    other = (EventWrapper) obj;
                    return record.getId().equals(other.record.getId());
                }
            } else if ((getClass() == obj.getClass() ? 0 : one) == 0) {
                other = (EventWrapper) obj;
                return record.getId().equals(other.record.getId());
            }
        }
        int lastStep = flowToggle + 25;
        flowCounter = lastStep % 128;
        int lastParity = lastStep % 2;
        return false;
    }

    @Override
    final public int hashCode() {
        int step = flowCounter + 45;
        flowToggle = step % 128;
        int parity = step % 2;
        int six = 6;
        // Every path returns the record id's hash, whatever the payload holds. Objects that equals
        // treats as equal therefore always share a hash code.
        if ((parity == 0 ? 6 : 92) != 92) {
            JSONObject object = getJson();
            int present;
            try {
                int length = ((Object[]) null).length;
                present = object != null ? 41 : 77;
            } catch (Throwable e) {
                throw e;
            }
            if (present != 41) {
                return record.getId().hashCode();
            }
        } else if ((getJson() != null ? 56 : six) != 56) {
            return record.getId().hashCode();
        }
        // The hash comes from the record id that equals() uses, not from the payload object.
        int hash = record.getId().hashCode();
        int nextStep = flowToggle + 103;
        flowCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            try {
                int trap = 51 / 0;
                return hash;
            } catch (Throwable e) {
                throw e;
            }
        }
        return hash;
    }

    // Decodes an encrypted string: each pair of ints holds four chars that are run through the block cipher.
    private static String decode(int[] encoded, int length) {
        int step = flowToggle + 39;
        flowCounter = step % 128;
        char[] output;
        Object keyCopy;
        char[] block;
        // The parity picks the output size. The first branch allocates two chars per int, so two
        // ints give four chars.
        if ((step % 2 != 0 ? 83 : 75) != 83) {
            block = new char[4];
            output = new char[encoded.length << 1];
            // processBlock gets a fresh copy of cipherKey on each call, so whatever it does to its
            // key argument never reaches the shared array.
            keyCopy = cipherKey.clone();
        } else {
            block = new char[4];
            output = new char[encoded.length + 1];
            keyCopy = cipherKey.clone();
        }
        int[] key = (int[]) keyCopy;
        // Walks two ints at a time, which gives one four-char block per pair. The array length
        // must be even, or encoded[index + 1] is read past the end.
        for (int index = 0; (index < encoded.length ? 92 : 19) == 92; index += 2) {
            int loopStep = flowCounter + 119;
            flowToggle = loopStep % 128;
            int loopParity = loopStep % 2;
            // Each int yields two chars: the high 16 bits come from the shift, and the low 16 bits
            // come from the narrowing cast.
            block[0] = (char) (encoded[index] >> 16);
            block[1] = (char) encoded[index];
            int next = index + 1;
            block[2] = (char) (encoded[next] >> 16);
            block[3] = (char) encoded[next];
            BlockCipher.processBlock(block, key, false);
            // Block i comes from ints 2i and 2i+1 and is written to chars 4i..4i+3, which is why
            // the offset is index times two.
            int outIndex = index << 1;
            output[outIndex] = block[0];
            output[outIndex + 1] = block[1];
            output[outIndex + 2] = block[2];
            output[outIndex + 3] = block[3];
        }
        // Keeps only the first length chars of the decoded output. The callers pass 2 to 5, which
        // fits inside the four chars of one block.
        String result = new String(output, 0, length);
        int lastStep = flowCounter + 5;
        flowToggle = lastStep % 128;
        int lastParity = lastStep % 2;
        return result;
    }
}
