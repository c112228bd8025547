package com.dralatec.traceback.ads;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TraceConfig {
    private static int counterA = 0;
    private static int counterB = 1;
    private Scope rules;
    private JSONObject json;
    private String connectorName;
    private String displayName;
    private String connectorVersion;
    private String minSdkVersion;
    private String maxSdkVersion;
    private StringPair settings;
    private Map<String, ServiceConfig> sections;
    private Scope ruleContext;
    private static char[] stringTable = {};
    private static long stringKey = -5793194435698757514L;

    static String connectorNameOf(TraceConfig config) {
        counterB = (counterA + 37) % 128;
        String value = config.connectorName;
        int next = counterA + 51;
        counterB = next % 128;
        if (next % 2 != 0) {
            return value;
        }
        // integrity trap: always throws
        try {
            int trap = 89 / 0;
            return value;
        } catch (Throwable e) {
            throw e;
        }
    }

    public TraceConfig(String sourceJson, Scope context) {
        try {
            this.json = new JSONObject(sourceJson);
            this.ruleContext = context;
            this.connectorName = this.json.optString(decodeString(0, '\u0000', 4).intern());
            this.displayName = this.json.optString(decodeString(4, '\ud29f', 11).intern());
            this.connectorVersion = this.json.optString(decodeString(15, '\u0000', 7).intern());
            this.minSdkVersion = this.json.optString(decodeString(22, '\ufdcf', 6).intern());
            this.maxSdkVersion = this.json.optString(decodeString(28, '\uf72a', 6).intern());
        } catch (Throwable e) {
            ErrorLogHelper.logError(this.connectorName, decodeString(34, '\u0000', 31).intern(), e);
        }

    }

    public final String getConnectorName() {
        counterA = (counterB + 61) % 128;
        String value = this.connectorName;
        counterB = (counterA + 29) % 128;
        if (counterB % 2 == 0) {
            // integrity trap: always throws
            try {
                ((TraceConfig) null).hashCode();
                return value;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            return value;
        }
    }

    public final String getConnectorDisplayName() {
        counterA = (counterB + 77) % 128;
        String value = this.displayName;
        counterA = (counterB + 117) % 128;
        return value;
    }

    public final String getConnectorVersion() {
        counterA = (counterB + 125) % 128;
        String value = this.connectorVersion;
        counterA = (counterB + 91) % 128;
        if (counterA % 2 != 0) {
            // integrity trap: always throws
            try {
                ((TraceConfig) null).hashCode();
                return value;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            return value;
        }
    }

    public final String getMinSdkVersion() {
        counterB = (counterA + 87) % 128;
        String value = this.minSdkVersion;
        counterB = (counterA + 83) % 128;
        if (counterB % 2 == 0) {
            // integrity trap: always throws
            try {
                int trap = 7 / 0;
                return value;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            return value;
        }
    }

    public final String getMaxSdkVersion() {
        counterA = (counterB + 89) % 128;
        String value = this.maxSdkVersion;
        counterA = (counterB + 105) % 128;
        return value;
    }

    public final Scope getRules() {
        counterB = (counterA + 31) % 128;
        if (this.rules == null) {
            final TraceConfig owner = this;
            this.rules = new Scope(JsonUtils.toMap(this.json.optJSONObject(decodeString(65, '\u0000', 6).intern()), new JsonUtils.KeyValueReader<Object>() {
                private static int stepB = 1;
                private static short[] shortTable;
                private static int stepA;
                private static byte[] byteTable = {};
                private static int charOffset = 1562679998;
                private static int lengthOffset = 103;
                private static int indexOffset = -111234309;

                @Override
                public final Object readValue(JSONObject obj, String key) {
                    ParsedRule parsed;
                    try {
                        String name = connectorNameOf(owner);
                        String rawValue = obj.optString(key);
                        List<Token> ruleItems = Tokenizer.parse(name, rawValue, rawValue);
                        parsed = new ScriptParser(name, rawValue).parseRule(ruleItems);
                    } catch (Throwable e) {
                        ErrorLogHelper.logError(connectorNameOf(owner),
                                new StringBuilder()
                                .append(decodeMessage((byte) 0, -104, (short) 0, 111234309, -1562679929).intern()).append(key)
                                .append(decodeMessage((byte) 0, -104, (short) 0, 111234323, -1562679966).intern())
                                .append(obj.optString(key)).toString(), e);
                        return null;
                    }
                    int step = stepB + 65;
                    stepA = step % 128;
                    if (step % 2 == 0) {
                        return parsed;
                    }
                    // integrity trap: always throws
                    try {
                        int trap = 42 / 0;
                        return parsed;
                    } catch (Throwable e) {
                        throw e;
                    }
                }

                private static String decodeMessage(byte mask, int lengthBase, short shift, int index, int charBase) {
                    StringBuilder builder = new StringBuilder();
                    int length = lengthBase + lengthOffset;
                    int fromTable;
                    if (length == -1) {
                        fromTable = 1;
                    } else {
                        fromTable = 0;
                    }
                    // length is stored in the table when the direct value is -1
                    if (fromTable != 0) {
                        if (byteTable != null) {
                            length = (byte) (byteTable[indexOffset + index] + lengthOffset);
                        } else {
                            length = (short) (shortTable[indexOffset + index] + lengthOffset);
                        }
                    }
                    if (length > 0) {
                        int step = stepB + 1;
                        stepA = step % 128;
                        int position;
                        if (step % 2 == 0) {
                            position = index + length - 2 + indexOffset + fromTable;
                        } else {
                            position = (index - length >> 4) + indexOffset + fromTable;
                        }
                        char current = (char) (charBase + charOffset);
                        builder.append(current);
                        for (int i = 1; i < length; i++) {
                            if (byteTable != null) {
                                current += (byte) (byteTable[position] + shift) ^ mask;
                            } else {
                                current += (short) (shortTable[position] + shift) ^ mask;
                                int counterStep = stepB + 65;
                                stepA = counterStep % 128;
                            }
                            position--;
                            builder.append(current);
                        }
                    }
                    String result = builder.toString();
                    int last = stepA + 97;
                    stepB = last % 128;
                    if (last % 2 == 0) {
                        // integrity trap: always throws
                        try {
                            int size = ((Object[]) null).length;
                            return result;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return result;
                }
            }), this.ruleContext, true);
            this.rules.declareKeys(JsonUtils.mapJsonArray(this.json.optJSONArray(decodeString(71, '\u0000', 7).intern()), new JsonUtils.ArrayItemReader() {
                @Override
                public final Object readItem(JSONArray array, int index) {
                    return StringPool.intern(array.optString(index));
                }
            }));
            counterA = (counterB + 91) % 128;
        }

        Scope current = this.rules;
        counterA = (counterB + 71) % 128;
        if (counterA % 2 == 0) {
            return current;
        }
        // integrity trap: always throws
        try {
            int trap = 20 / 0;
            return current;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final StringPair getSettings() {
        counterA = (counterB + 101) % 128;
        if (counterA % 2 != 0) {
            StringPair current = this.settings;
            // integrity trap: always throws
            try {
                ((TraceConfig) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
            if (current != null) {
                return this.settings;
            }
        } else if (this.settings != null) {
            return this.settings;
        }
        this.settings = new StringPair(this.json.optJSONObject(decodeString(78, '\u0000', 9).intern()));
        counterB = (counterA + 13) % 128;
        return this.settings;
    }

    public final Map<String, ServiceConfig> getSections() {
        counterA = (counterB + 45) % 128;
        if (this.sections == null) {
            final TraceConfig owner = this;
            this.sections = JsonUtils.toMap(this.json.optJSONObject(decodeString(87, '\u56f9', 9).intern()), new JsonUtils.KeyValueReader() {
                @Override
                public final Object readValue(JSONObject obj, String key) {
                    return new ServiceConfig(connectorNameOf(owner), key, obj.optJSONObject(key));
                }
            });
            counterA = (counterB + 81) % 128;
        }

        return this.sections;
    }

    private static String decodeString(int offset, char mask, int length) {
        int step = counterA + 125;
        counterB = step % 128;
        char[] chars = new char[length];

        for (int i = 0; i < length; ++i) {
            step = counterA + 61;
            counterB = step % 128;
            chars[i] = (char) ((int) (stringTable[offset + i] ^ (long) i * stringKey ^ (long) mask));
        }

        return new String(chars);
    }
}
