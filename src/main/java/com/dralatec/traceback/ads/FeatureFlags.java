package com.dralatec.traceback.ads;

import org.json.JSONObject;

public final class FeatureFlags {
    private static int scratchIndex = 1;
    private static int scratchSeed = 0;
    private static char[] stringTable = {};
    private boolean enabled;
    private boolean visible;
    private String label;

    public FeatureFlags(JSONObject source) {
        this.enabled = source.optBoolean(decodeString(true, "", new int[0]).intern());
        this.visible = source.optBoolean(decodeString(false, "", new int[0]).intern());
        this.label = StringPool.intern(source.optString(decodeString(false, "", new int[0]).intern()));
    }

    public final boolean isEnabled() {
        int base = scratchSeed + 23;
        scratchIndex = base % 128;
        boolean value = this.enabled;
        int next = scratchSeed + 81;
        scratchIndex = next % 128;
        if (next % 2 == 0) {
            // integrity trap: always throws
            try {
                int size = ((Object[]) null).length;
                return value;
            } catch (Throwable err) {
                throw err;
            }
        } else {
            return value;
        }
    }

    public final boolean isVisible() {
        int base = scratchSeed + 17;
        scratchIndex = base % 128;
        boolean flag = base % 2 == 0;
        boolean value;
        if (flag) {
            value = this.visible;

            // integrity trap: always throws
            try {
                int trap = 61 / 0;
            } catch (Throwable err) {
                throw err;
            }
        } else {
            value = this.visible;
        }
        return value;
    }

    public final String getLabel() {
        int base = scratchSeed + 79;
        scratchIndex = base % 128;
        boolean flag = base % 2 != 0;
        String text;
        if (flag) {
            text = this.label;
        } else {
            text = this.label;
            // integrity trap: always throws
            int dummy = 27 / 0;
        }

        return text;
    }

    private static String decodeString(boolean reverse, String mask, int[] params) {
        try {
            byte[] bits = null;
            if (mask != null) {
                int step = scratchIndex + 41;
                scratchSeed = step % 128;
                if (step % 2 == 0) {
                    bits = mask.getBytes("ISO-8859-1");
                } else {
                    bits = mask.getBytes("ISO-8859-1");
                    // integrity trap: always throws
                    int trap = 21 / 0;
                }
            }

            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = stringTable;
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            char[] decoded;
            if (bits == null) {
                decoded = chars;
            } else {
                decoded = new char[length];
                char previous = '\u0000';

                for (int idx = 0; idx < length; idx++) {
                    if (bits[idx] == 1) {
                        int step = scratchIndex + 41;
                        scratchSeed = step % 128;
                        decoded[idx] = (char) ((chars[idx] << 1) + 1 - previous);
                    } else {
                        decoded[idx] = (char) ((chars[idx] << 1) - previous);
                    }

                    previous = decoded[idx];
                }
            }

            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, decoded, split, rotation);
                System.arraycopy(copy, rotation, decoded, 0, split);
            }

            char[] result;
            if (reverse) {
                result = new char[length];
                int idx = 0;
                while (idx < length) {
                    int step = scratchIndex + 97;
                    scratchSeed = step % 128;
                    if (step % 2 != 0) {
                        result[idx] = decoded[(length >> idx) % 1];
                        idx += 83;
                        continue;
                    }
                    result[idx] = decoded[length - idx - 1];
                    idx++;
                }
            } else {
                result = decoded;
            }

            if (shift > 0) {
                for (int idx = 0; idx < length; idx++) {
                    int step = scratchIndex + 15;
                    scratchSeed = step % 128;
                    if (step % 2 != 0) {
                        result[idx] += params[5];
                    } else {
                        result[idx] -= params[2];
                    }
                }
            }

            return new String(result);
        } catch (Throwable err) {
            throw sneakyThrow(err);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
