package com.dralatec.traceback.ads;

import android.graphics.Bitmap;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import com.dralatec.traceback.IAgent;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJAdUnit;
import com.tapjoy.TJAdUnitActivity;
import com.tapjoy.TJAdUnitJSBridge;
import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.TJContentActivity;
import com.tapjoy.TJCurrency;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementData;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.TJVideoListener;
import com.tapjoy.TJWebView;
import com.tapjoy.Tapjoy;
import com.tapjoy.mraid.listener.MraidViewListener;
import com.tapjoy.mraid.listener.Player;
import com.tapjoy.mraid.util.MraidPlayer;
import com.tapjoy.mraid.view.ActionHandler;
import com.tapjoy.mraid.view.BasicWebView;
import com.tapjoy.mraid.view.Browser;
import com.tapjoy.mraid.view.MraidView;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TapjoyBridge extends ScriptBridge {
    private static char[] ENCODED_CHARS;
    private static long KEY;

    static {
        try {
            char[] cs = new char[990];
            ByteBuffer.wrap(""
                    .getBytes("")).asCharBuffer().get(cs, 0, 990);
            ENCODED_CHARS = cs;
            KEY = -4252344296468248137L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String getSdkVersion() {
        return Tapjoy.getVersion();
    }

    public TapjoyBridge(String name, IAgent agent) {
        super(name, agent);
    }

    @Override
    final Map<String, ScriptBridge.ScriptFunction> createHandlers() {
        HashMap<String, ScriptBridge.ScriptFunction> map = new HashMap<>();

        map.put(decode(668, '\0', 16).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> rargs, CallSink callback) {
                TJPlacementData self = (TJPlacementData) rargs.get(0);
                return self.getPlacementName();
            }
        });

        map.put(decode(684, '\uc4d2', 6).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> rargs, CallSink callback) {
                TJPlacementData self = (TJPlacementData) rargs.get(0);
                return self.getUrl();
            }
        });

        map.put(decode(690, '\0', 15).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> rargs, CallSink callback) {
                TJPlacementData self = (TJPlacementData) rargs.get(0);
                return self.getHttpResponse();
            }
        });

        map.put(decode(705, '\0', 7).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> rargs, CallSink callback) {
                TJPlacement self = (TJPlacement) rargs.get(0);
                return self.getName();
            }
        });

        map.put(decode(712, '\0', 11).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> rargs, CallSink callback) {
                TJPlacement self = (TJPlacement) rargs.get(0);
                return self.getListener();
            }
        });

        map.put(decode(723, '\0', 16).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> rargs, CallSink callback) {
                TJPlacement self = (TJPlacement) rargs.get(0);
                return self.getVideoListener();
            }
        });

        map.put(decode(739, '\u7752', 16).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> rargs, CallSink callback) {
                TJPlacement self = (TJPlacement) rargs.get(0);
                TJPlacementVideoListener  listener = (TJPlacementVideoListener) rargs.get(1);
                self.setVideoListener(listener);
                return null;
            }
        });

        map.put(decode(755, '\0', 27).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> rargs, CallSink callback) {
                TJPlacementListener listener = (TJPlacementListener) rargs.get(0);
                return new PlacementProxy(listener, callback);
            }
        });

        map.put(decode(782, '\uf9aa', 23).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> rargs, CallSink callback) {
                TJVideoListener listener = (TJVideoListener) rargs.get(0);
                return new VideoProxy(listener, callback);
            }
        });

        map.put(decode(805, '\0', 31).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> rargs, CallSink callback) {
                TJAdUnit.TJAdUnitWebViewListener listener = (TJAdUnit.TJAdUnitWebViewListener) rargs.get(0);
                return new AdUnitWebViewProxy(listener, callback);
            }
        });

        map.put(decode(836, '\u9a63', 29).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> rargs, CallSink callback) {
                TJAdUnit.TJAdUnitVideoListener listener = (TJAdUnit.TJAdUnitVideoListener) rargs.get(0);
                return new AdUnitVideoProxy(listener, callback);
            }
        });

        map.put(decode(865, '\u1d5e', 32).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> rargs, CallSink callback) {
                TJPlacementVideoListener listener = (TJPlacementVideoListener) rargs.get(0);
                return new PlacementVideoProxy(listener, callback);
            }
        });

        map.put(decode(897, '\0', 23).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> rargs, CallSink callback) {
                TJActionRequest request = (TJActionRequest) rargs.get(0);
                return new ActionRequestProxy(request, callback);
            }
        });

        map.put(decode(920, '\0', 31).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> rargs, CallSink callback) {
                TJAwardCurrencyListener listener = (TJAwardCurrencyListener) rargs.get(0);
                return new AwardCurrencyProxy(listener, callback);
            }
        });

        map.put(decode(951, '\0', 25).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> rargs, CallSink callback) {
                MraidViewListener listener = (MraidViewListener) rargs.get(0);
                return new MraidViewProxy(listener, callback);
            }
        });

        map.put(decode(976, '\u7e96', 14).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> rargs, CallSink callback) {
                Player listener = (Player) rargs.get(0);
                return new MraidPlayerProxy(listener, callback);
            }
        });

        return map;
    }

    class PlacementProxy implements ValueSource, TJPlacementListener {
        private static char[] PLACEMENT_CHARS = {};
        private TJPlacementListener delegate;
        private CallSink context;

        PlacementProxy(TJPlacementListener delegate, CallSink context) {
            this.delegate = delegate;
            this.context = context;
        }

        @Override
        public void onRequestSuccess(TJPlacement placement) {
            TapjoyBridge.this.forwardEvent(this, this.context,
                    decodePlacementEvent(true,
                    "",
                    new int[]{}).intern(), placement);
            if (delegate != null) {
                delegate.onRequestSuccess(placement);
            }
        }

        @Override
        public void onRequestFailure(TJPlacement placement, TJError error) {
            TapjoyBridge.this.forwardEvent(this, this.context,
                    decodePlacementEvent(true,
                    "",
                    new int[]{}).intern(), placement, error);
            if (delegate != null) {
                delegate.onRequestFailure(placement, error);
            }
        }

        @Override
        public void onContentReady(TJPlacement placement) {
            TapjoyBridge.this.forwardEvent(this, this.context,
                    decodePlacementEvent(true,
                    "",
                    new int[]{}).intern(), placement);
            if (delegate != null) {
                delegate.onContentReady(placement);
            }
        }

        @Override
        public void onContentShow(TJPlacement placement) {
            TapjoyBridge.this.forwardEvent(this, this.context,
                    decodePlacementEvent(true,
                    "",
                    new int[]{}).intern(), placement);
            if (delegate != null) {
                delegate.onContentShow(placement);
            }
        }

        @Override
        public void onContentDismiss(TJPlacement placement) {
            TapjoyBridge.this.forwardEvent(this, this.context,
                    decodePlacementEvent(false,
                    "",
                    new int[]{}).intern(), placement);
            if (delegate != null) {
                delegate.onContentDismiss(placement);
            }
        }

        @Override
        public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
            TapjoyBridge.this.forwardEvent(this, this.context,
                    decodePlacementEvent(false,
                    "",
                    new int[]{}).intern(), placement, request, productId);
            if (delegate != null) {
                delegate.onPurchaseRequest(placement, request, productId);
            }
        }

        @Override
        public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
            TapjoyBridge.this.forwardEvent(this, this.context,
                    decodePlacementEvent(false,
                    "",
                    new int[]{}).intern(), placement, request, itemId, quantity);
            if (delegate != null) {
                delegate.onRewardRequest(placement, request, itemId, quantity);
            }
        }

        @Override
        public final Object getValue() {
            return this.delegate;
        }

        // Rebuilds an event name from the packed table: bit expansion, rotation, optional reversal and shift.
        private static String decodePlacementEvent(boolean reverse, String seed, int[] layout) {
            byte[] bits;
            try {
                bits = seed != null ? seed.getBytes("") : null;
            } catch (UnsupportedEncodingException thrown) {
                throw sneakyThrow(thrown);
            }
            int start = layout[0];
            int length = layout[1];
            int shift = layout[2];
            int rotation = layout[3];
            char[] source = new char[length];
            System.arraycopy(PLACEMENT_CHARS, start, source, 0, length);
            char[] decoded;
            if (bits != null) {
                decoded = new char[length];
                char previous = '\0';
                for (int index = 0; index < length; index++) {
                    if (bits[index] == 1) {
                        decoded[index] = (char) ((source[index] << 1) + 1 - previous);
                    } else {
                        decoded[index] = (char) ((source[index] << 1) - previous);
                    }
                    previous = decoded[index];
                }
            } else {
                decoded = source;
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
                for (int index = 0; index < length; index++) {
                    result[index] = decoded[length - index - 1];
                }
            } else {
                result = decoded;
            }
            if (shift > 0) {
                for (int index = 0; index < length; index++) {
                    result[index] -= shift;
                }
            }
            return new String(result);
        }
    }

    class VideoProxy implements ValueSource, TJVideoListener {
        private static int VIDEO_SHIFT = 87;
        private TJVideoListener delegate;
        private CallSink context;

        public VideoProxy(TJVideoListener delegate, CallSink context) {
            this.delegate = delegate;
            this.context = context;
        }

        @Override
        public void onVideoStart() {
            TapjoyBridge.this.forwardEvent(this, this.context,
                    decodeVideoEvent(20, 186, 28,
                    "",
                    false).intern());
            if (delegate != null) {
                delegate.onVideoStart();
            }
        }

        @Override
        public void onVideoError(int code) {
            TapjoyBridge.this.forwardEvent(this, this.context,
                    decodeVideoEvent(12, 186, 28,
                    "",
                    false).intern(), code);
            if (delegate != null) {
                delegate.onVideoError(code);
            }
        }

        @Override
        public void onVideoComplete() {
            TapjoyBridge.this.forwardEvent(this, this.context,
                    decodeVideoEvent(29, 186, 31,
                    "",
                    false).intern());
            if (delegate != null) {
                delegate.onVideoComplete();
            }
        }

        @Override
        public final Object getValue() {
            return this.delegate;
        }

        // Shifts each character, then rotates and optionally reverses the result.
        private static String decodeVideoEvent(int rotation, int offset, int length, String encoded, boolean reverse) {
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            char[] decoded = new char[length];
            for (int index = 0; index < length; index++) {
                decoded[index] = (char) (chars[index] + offset);
                decoded[index] -= VIDEO_SHIFT;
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
                for (int index = 0; index < length; index++) {
                    result[index] = decoded[length - index - 1];
                }
            } else {
                result = decoded;
            }
            return new String(result);
        }
    }

    class AdUnitWebViewProxy implements ValueSource, TJAdUnit.TJAdUnitWebViewListener {
        private static char[] WEBVIEW_CHARS = {};
        private TJAdUnit.TJAdUnitWebViewListener delegate;
        private CallSink context;

        public AdUnitWebViewProxy(TJAdUnit.TJAdUnitWebViewListener delegate, CallSink context) {
            this.delegate = delegate;
            this.context = context;
        }

        @Override
        public void onContentReady() {
            TapjoyBridge.this.forwardEvent(this, this.context,
                    decodeWebViewEvent(true,
                    "",
                    new int[]{}).intern());
            if (delegate != null) {
                delegate.onContentReady();
            }
        }

        @Override
        public void onClosed() {
            TapjoyBridge.this.forwardEvent(this, this.context,
                    decodeWebViewEvent(false,
                    "",
                    new int[]{}).intern());
            if (delegate != null) {
                delegate.onClosed();
            }
        }

        @Override
        public final Object getValue() {
            return this.delegate;
        }

        // Rebuilds an event name from the packed table: bit expansion, rotation, optional reversal and shift.
        private static String decodeWebViewEvent(boolean reverse, String seed, int[] layout) {
            byte[] bits;
            try {
                bits = seed != null ? seed.getBytes("") : null;
            } catch (UnsupportedEncodingException thrown) {
                throw sneakyThrow(thrown);
            }
            int start = layout[0];
            int length = layout[1];
            int shift = layout[2];
            int rotation = layout[3];
            char[] source = new char[length];
            System.arraycopy(WEBVIEW_CHARS, start, source, 0, length);
            char[] decoded;
            if (bits != null) {
                decoded = new char[length];
                char previous = '\0';
                for (int index = 0; index < length; index++) {
                    if (bits[index] == 1) {
                        decoded[index] = (char) ((source[index] << 1) + 1 - previous);
                    } else {
                        decoded[index] = (char) ((source[index] << 1) - previous);
                    }
                    previous = decoded[index];
                }
            } else {
                decoded = source;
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
                for (int index = 0; index < length; index++) {
                    result[index] = decoded[length - index - 1];
                }
            } else {
                result = decoded;
            }
            if (shift > 0) {
                for (int index = 0; index < length; index++) {
                    result[index] -= shift;
                }
            }
            return new String(result);
        }
    }

    class AdUnitVideoProxy implements ValueSource, TJAdUnit.TJAdUnitVideoListener {
        private static char ADUNIT_VIDEO_KEY = '\u0005';
        private static char[] ADUNIT_VIDEO_CHARS = {};
        private TJAdUnit.TJAdUnitVideoListener delegate;
        private CallSink context;

        public AdUnitVideoProxy(TJAdUnit.TJAdUnitVideoListener delegate, CallSink context) {
            this.delegate = delegate;
            this.context = context;
        }

        @Override
        public void onVideoStart() {
            TapjoyBridge.this.forwardEvent(this, this.context,
                    decodeAdUnitVideoEvent((byte) 85, 34,
                    "")
                    .intern());
            if (delegate != null) {
                delegate.onVideoStart();
            }
        }

        @Override
        public void onVideoCompleted() {
            TapjoyBridge.this.forwardEvent(this, this.context,
                    decodeAdUnitVideoEvent((byte) 53, 38,
                    "")
                    .intern());
            if (delegate != null) {
                delegate.onVideoCompleted();
            }
        }

        @Override
        public void onVideoError(String message) {
            TapjoyBridge.this.forwardEvent(this, this.context,
                    decodeAdUnitVideoEvent((byte) 19, 34,
                    "")
                    .intern(), message);
            if (delegate != null) {
                delegate.onVideoError(message);
            }
        }

        @Override
        public final Object getValue() {
            return this.delegate;
        }

        // Decodes character pairs through a keyed grid; equal pairs and a trailing odd character are only shifted.
        private static String decodeAdUnitVideoEvent(byte shift, int length, String encoded) {
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            char[] table = ADUNIT_VIDEO_CHARS;
            char key = ADUNIT_VIDEO_KEY;
            char[] result = new char[length];
            if (length % 2 != 0) {
                length--;
                result[length] = (char) (chars[length] - shift);
            }
            if (length > 1) {
                for (int first = 0; first < length; first += 2) {
                    char left = chars[first];
                    int second = first + 1;
                    char right = chars[second];
                    if (left == right) {
                        result[first] = (char) (left - shift);
                        result[second] = (char) (right - shift);
                    } else {
                        int leftRow = IntMath.divide(left, key);
                        int leftColumn = IntMath.remainder(left, key);
                        int rightRow = IntMath.divide(right, key);
                        int rightColumn = IntMath.remainder(right, key);
                        if (leftColumn == rightColumn) {
                            int nextLeftRow = IntMath.previousIndex(leftRow, key);
                            int nextRightRow = IntMath.previousIndex(rightRow, key);
                            result[first] = table[IntMath.multiplyAdd(nextLeftRow, leftColumn, key)];
                            result[second] = table[IntMath.multiplyAdd(nextRightRow, rightColumn, key)];
                        } else if (leftRow == rightRow) {
                            int nextLeftColumn = IntMath.previousIndex(leftColumn, key);
                            int nextRightColumn = IntMath.previousIndex(rightColumn, key);
                            result[first] = table[IntMath.multiplyAdd(leftRow, nextLeftColumn, key)];
                            result[second] = table[IntMath.multiplyAdd(rightRow, nextRightColumn, key)];
                        } else {
                            result[first] = table[IntMath.multiplyAdd(leftRow, rightColumn, key)];
                            result[second] = table[IntMath.multiplyAdd(rightRow, leftColumn, key)];
                        }
                    }
                }
            }
            return new String(result);
        }
    }

    class PlacementVideoProxy implements ValueSource, TJPlacementVideoListener {
        private static short[] PLACEMENT_VIDEO_SHORTS;
        private static byte[] PLACEMENT_VIDEO_BYTES = {};
        private static int PLACEMENT_VIDEO_CHAR_BASE = -1851325909;
        private static int PLACEMENT_VIDEO_LENGTH_BIAS = 15;
        private static int PLACEMENT_VIDEO_INDEX_BASE = 710947053;
        private TJPlacementVideoListener delegate;
        private CallSink context;

        public PlacementVideoProxy(TJPlacementVideoListener delegate, CallSink context) {
            this.delegate = delegate;
            this.context = context;
        }

        @Override
        public void onVideoStart(TJPlacement placement) {
            TapjoyBridge.this.forwardEvent(this, this.context, decodePlacementVideoEvent((byte) 29, 22, (short) 0, -710947053, 1851325993).intern(), placement);
            if (delegate != null) {
                delegate.onVideoStart(placement);
            }
        }

        @Override
        public void onVideoError(TJPlacement placement, String message) {
            TapjoyBridge.this.forwardEvent(this, this.context, decodePlacementVideoEvent((byte) -64, 22, (short) 0, -710947017, 1851325993).intern(), placement, message);
            if (delegate != null) {
                delegate.onVideoError(placement, message);
            }
        }

        @Override
        public void onVideoComplete(TJPlacement placement) {
            TapjoyBridge.this.forwardEvent(this, this.context, decodePlacementVideoEvent((byte) 84, 25, (short) 0, -710946981, 1851325993).intern(), placement);
            if (delegate != null) {
                delegate.onVideoComplete(placement);
            }
        }

        @Override
        public final Object getValue() {
            return this.delegate;
        }

        // Builds a string by accumulating table deltas backwards from a start character.
        private static String decodePlacementVideoEvent(byte xor, int length, short bias, int index, int start) {
            StringBuilder builder = new StringBuilder();
            int count = length + PLACEMENT_VIDEO_LENGTH_BIAS;
            boolean fromTable = count == -1;
            if (fromTable) {
                if (PLACEMENT_VIDEO_BYTES == null) {
                    count = (short) (PLACEMENT_VIDEO_SHORTS[PLACEMENT_VIDEO_INDEX_BASE + index] + PLACEMENT_VIDEO_LENGTH_BIAS);
                } else {
                    count = (byte) (PLACEMENT_VIDEO_BYTES[PLACEMENT_VIDEO_INDEX_BASE + index] + PLACEMENT_VIDEO_LENGTH_BIAS);
                }
            }
            if (count > 0) {
                int position = index + count - 2 + PLACEMENT_VIDEO_INDEX_BASE + (fromTable ? 1 : 0);
                char current = (char) (start + PLACEMENT_VIDEO_CHAR_BASE);
                builder.append(current);
                for (int step = 1; step < count; step++) {
                    short delta;
                    if (PLACEMENT_VIDEO_BYTES != null) {
                        delta = (byte) (PLACEMENT_VIDEO_BYTES[position] + bias);
                    } else {
                        delta = (short) (PLACEMENT_VIDEO_SHORTS[position] + bias);
                    }
                    position--;
                    current += delta ^ xor;
                    builder.append(current);
                }
            }
            return builder.toString();
        }
    }

    class ActionRequestProxy implements ValueSource, TJActionRequest {
        private static char[] REQUEST_CHARS = {};
        private TJActionRequest delegate;
        private CallSink context;

        public ActionRequestProxy(TJActionRequest delegate, CallSink context) {
            this.delegate = delegate;
            this.context = context;
        }

        @Override
        public String getRequestId() {
            TapjoyBridge.this.forwardEvent(this, this.context,
                    decodeRequestEvent(true,
                    "",
                    new int[]{}).intern());
            if (delegate != null) {
                return delegate.getRequestId();
            }
            return null;
        }

        @Override
        public String getToken() {
            TapjoyBridge.this.forwardEvent(this, this.context,
                    decodeRequestEvent(false,
                    "",
                    new int[]{}).intern());
            if (delegate != null) {
                return delegate.getToken();
            }
            return null;
        }

        @Override
        public void completed() {
            TapjoyBridge.this.forwardEvent(this, this.context,
                    decodeRequestEvent(true,
                    "",
                    new int[]{}).intern());
            if (delegate != null) {
                delegate.completed();
            }
        }

        @Override
        public void cancelled() {
            TapjoyBridge.this.forwardEvent(this, this.context,
                    decodeRequestEvent(false,
                    "",
                    new int[]{}).intern());
            if (delegate != null) {
                delegate.cancelled();
            }
        }

        @Override
        public final Object getValue() {
            return this.delegate;
        }

        // Rebuilds an event name from the packed table: bit expansion, rotation, optional reversal and shift.
        private static String decodeRequestEvent(boolean reverse, String seed, int[] layout) {
            byte[] bits;
            try {
                bits = seed != null ? seed.getBytes("") : null;
            } catch (UnsupportedEncodingException thrown) {
                throw sneakyThrow(thrown);
            }
            int start = layout[0];
            int length = layout[1];
            int shift = layout[2];
            int rotation = layout[3];
            char[] source = new char[length];
            System.arraycopy(REQUEST_CHARS, start, source, 0, length);
            char[] decoded;
            if (bits != null) {
                decoded = new char[length];
                char previous = '\0';
                for (int index = 0; index < length; index++) {
                    if (bits[index] == 1) {
                        decoded[index] = (char) ((source[index] << 1) + 1 - previous);
                    } else {
                        decoded[index] = (char) ((source[index] << 1) - previous);
                    }
                    previous = decoded[index];
                }
            } else {
                decoded = source;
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
                for (int index = 0; index < length; index++) {
                    result[index] = decoded[length - index - 1];
                }
            } else {
                result = decoded;
            }
            if (shift > 0) {
                for (int index = 0; index < length; index++) {
                    result[index] -= shift;
                }
            }
            return new String(result);
        }
    }

    class AwardCurrencyProxy implements ValueSource, TJAwardCurrencyListener {
        private static char[] CURRENCY_CHARS = {};
        private TJAwardCurrencyListener delegate;
        private CallSink context;

        public AwardCurrencyProxy(TJAwardCurrencyListener delegate, CallSink context) {
            this.delegate = delegate;
            this.context = context;
        }

        @Override
        public void onAwardCurrencyResponse(String currencyName, int amount) {
            TapjoyBridge.this.forwardEvent(this, this.context,
                    decodeCurrencyEvent(true,
                    "",
                    new int[]{}).intern(), currencyName, amount);
            if (delegate != null) {
                delegate.onAwardCurrencyResponse(currencyName, amount);
            }
        }

        @Override
        public void onAwardCurrencyResponseFailure(String error) {
            TapjoyBridge.this.forwardEvent(this, this.context,
                    decodeCurrencyEvent(true,
                    "",
                    new int[]{}).intern(), error);
            if (delegate != null) {
                delegate.onAwardCurrencyResponseFailure(error);
            }
        }

        @Override
        public final Object getValue() {
            return this.delegate;
        }

        // Rebuilds an event name from the packed table: bit expansion, rotation, optional reversal and shift.
        private static String decodeCurrencyEvent(boolean reverse, String seed, int[] layout) {
            byte[] bits;
            try {
                bits = seed != null ? seed.getBytes("") : null;
            } catch (UnsupportedEncodingException thrown) {
                throw sneakyThrow(thrown);
            }
            int start = layout[0];
            int length = layout[1];
            int shift = layout[2];
            int rotation = layout[3];
            char[] source = new char[length];
            System.arraycopy(CURRENCY_CHARS, start, source, 0, length);
            char[] decoded;
            if (bits != null) {
                decoded = new char[length];
                char previous = '\0';
                for (int index = 0; index < length; index++) {
                    if (bits[index] == 1) {
                        decoded[index] = (char) ((source[index] << 1) + 1 - previous);
                    } else {
                        decoded[index] = (char) ((source[index] << 1) - previous);
                    }
                    previous = decoded[index];
                }
            } else {
                decoded = source;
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
                for (int index = 0; index < length; index++) {
                    result[index] = decoded[length - index - 1];
                }
            } else {
                result = decoded;
            }
            if (shift > 0) {
                for (int index = 0; index < length; index++) {
                    result[index] -= shift;
                }
            }
            return new String(result);
        }
    }

    class MraidViewProxy implements ValueSource, MraidViewListener {
        private static char[] MRAID_CHARS = {};
        private static long MRAID_KEY = -6895585143904392745L;
        private MraidViewListener delegate;
        private CallSink context;

        public MraidViewProxy(MraidViewListener delegate, CallSink context) {
            this.delegate = delegate;
            this.context = context;
        }

        @Override
        public boolean onReady() {
            TapjoyBridge.this.forwardEvent(this, this.context, decodeMraidEvent(0, '\ub6a2', 25).intern());
            if (delegate != null) {
                return delegate.onReady();
            }
            return false;
        }

        @Override
        public boolean onClose() {
            TapjoyBridge.this.forwardEvent(this, this.context, decodeMraidEvent(25, '\ue5f2', 25).intern());
            if (delegate != null) {
                return delegate.onClose();
            }
            return false;
        }

        @Override
        public boolean onResize() {
            TapjoyBridge.this.forwardEvent(this, this.context, decodeMraidEvent(50, '\uda20', 26).intern());
            if (delegate != null) {
                return delegate.onResize();
            }
            return false;
        }

        @Override
        public boolean onExpand() {
            TapjoyBridge.this.forwardEvent(this, this.context, decodeMraidEvent(76, '\uabce', 26).intern());
            if (delegate != null) {
                return delegate.onExpand();
            }
            return false;
        }

        @Override
        public boolean onExpandClose() {
            TapjoyBridge.this.forwardEvent(this, this.context, decodeMraidEvent(102, '\0', 31).intern());
            if (delegate != null) {
                return delegate.onExpandClose();
            }
            return false;
        }

        @Override
        public boolean onResizeClose() {
            TapjoyBridge.this.forwardEvent(this, this.context, decodeMraidEvent(133, '\0', 31).intern());
            if (delegate != null) {
                return delegate.onResizeClose();
            }
            return false;
        }

        @Override
        public boolean onEventFired() {
            TapjoyBridge.this.forwardEvent(this, this.context, decodeMraidEvent(164, '\0', 30).intern());
            if (delegate != null) {
                return delegate.onEventFired();
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            TapjoyBridge.this.forwardEvent(this, this.context, decodeMraidEvent(194, '\ufc72', 33).intern(), view, errorCode, description, failingUrl);
            if (delegate != null) {
                delegate.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            TapjoyBridge.this.forwardEvent(this, this.context, decodeMraidEvent(227, '\u3a8d', 31).intern(), view, url, favicon);
            if (delegate != null) {
                delegate.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            TapjoyBridge.this.forwardEvent(this, this.context, decodeMraidEvent(258, '\0', 32).intern(), view, url);
            if (delegate != null) {
                delegate.onPageFinished(view, url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            TapjoyBridge.this.forwardEvent(this, this.context, decodeMraidEvent(290, '\u0fc7', 42).intern(), view, url);
            if (delegate != null) {
                return delegate.shouldOverrideUrlLoading(view, url);
            }
            return false;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            TapjoyBridge.this.forwardEvent(this, this.context, decodeMraidEvent(332, '\u9c70', 34).intern(), consoleMessage);
            if (delegate != null) {
                return delegate.onConsoleMessage(consoleMessage);
            }
            return false;
        }

        @Override
        public final Object getValue() {
            return this.delegate;
        }

        // XORs a slice of the packed table with a position-dependent key and the given mask.
        private static String decodeMraidEvent(int offset, char mask, int length) {
            char[] chars = new char[length];
            for (int index = 0; index < length; index++) {
                chars[index] = (char) (MRAID_CHARS[offset + index] ^ index * MRAID_KEY ^ mask);
            }
            return new String(chars);
        }
    }

    class MraidPlayerProxy implements ValueSource, Player {
        private static long PLAYER_KEY = 5840244241946430542L;
        private Player delegate;
        private CallSink context;

        public MraidPlayerProxy(Player delegate, CallSink context) {
            this.delegate = delegate;
            this.context = context;
        }

        @Override
        public void onComplete() {
            TapjoyBridge.this.forwardEvent(this, this.context, decodePlayerEvent("")
                    .intern());
            if (delegate != null) {
                delegate.onComplete();
            }
        }

        @Override
        public void onPrepared() {
            TapjoyBridge.this.forwardEvent(this, this.context, decodePlayerEvent("")
                    .intern());
            if (delegate != null) {
                delegate.onPrepared();
            }
        }

        @Override
        public void onError() {
            TapjoyBridge.this.forwardEvent(this, this.context, decodePlayerEvent("")
                    .intern());
            if (delegate != null) {
                delegate.onError();
            }
        }

        @Override
        public final Object getValue() {
            return this.delegate;
        }

        // The first character seeds the XOR applied to the remaining characters.
        private static String decodePlayerEvent(String encoded) {
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            char seed = chars[0];
            char[] result = new char[chars.length - 1];
            for (int index = 1; index < chars.length; index++) {
                result[index - 1] = (char) (chars[index] ^ index * seed ^ PLAYER_KEY);
            }
            return new String(result);
        }
    }

    @Override
    final Class loadClassFallback(String clsName) {
        if (clsName.equals(decode(0, '\0', 16).intern())) {
            return TJAdUnitActivity.class;
        } else if (clsName.equals(decode(16, '\0', 27).intern())) {
            return TJAdUnitActivity.class;
        } else if (clsName.equals(decode(43, '\0', 17).intern())) {
            return TJContentActivity.class;
        } else if (clsName.equals(decode(60, '\0', 28).intern())) {
            return TJContentActivity.class;
        } else if (clsName.equals(decode(88, '\0', 15).intern())) {
            return TJPlacementData.class;
        } else if (clsName.equals(decode(103, '\u8f40', 13).intern())) {
            return ActionHandler.class;
        } else if (clsName.equals(decode(116, '\0', 35).intern())) {
            return ActionHandler.class;
        } else if (clsName.equals(decode(151, '\0', 7).intern())) {
            return Browser.class;
        } else if (clsName.equals(decode(158, '\u2de2', 29).intern())) {
            return Browser.class;
        } else if (clsName.equals(decode(187, '\0', 9).intern())) {
            return MraidView.class;
        } else if (clsName.equals(decode(196, '\u410a', 31).intern())) {
            return MraidView.class;
        } else if (clsName.equals(decode(227, '\0', 9).intern())) {
            return TJWebView.class;
        } else if (clsName.equals(decode(236, '\0', 20).intern())) {
            return TJWebView.class;
        } else if (clsName.equals(decode(256, '\u2f6f', 8).intern())) {
            return TJAdUnit.class;
        } else if (clsName.equals(decode(264, '\0', 19).intern())) {
            return TJPlacementListener.class;
        } else if (clsName.equals(decode(283, '\u7edc', 15).intern())) {
            return TJVideoListener.class;
        } else if (clsName.equals(decode(298, '\0', 23).intern())) {
            return TJAdUnit.TJAdUnitWebViewListener.class;
        } else if (clsName.equals(decode(321, '\0', 21).intern())) {
            return TJAdUnit.TJAdUnitVideoListener.class;
        } else if (clsName.equals(decode(342, '\0', 24).intern())) {
            return TJPlacementVideoListener.class;
        } else if (clsName.equals(decode(366, '\u3fda', 16).intern())) {
            return TJAdUnitJSBridge.class;
        } else if (clsName.equals(decode(382, '\0', 10).intern())) {
            return TJCurrency.class;
        } else if (clsName.equals(decode(392, '\ub47c', 11).intern())) {
            return TJPlacement.class;
        } else if (clsName.equals(decode(403, '\0', 15).intern())) {
            return TJActionRequest.class;
        } else if (clsName.equals(decode(418, '\0', 23).intern())) {
            return TJAwardCurrencyListener.class;
        } else if (clsName.equals(decode(441, '\0', 12).intern())) {
            return BasicWebView.class;
        } else if (clsName.equals(decode(453, '\0', 11).intern())) {
            return MraidPlayer.class;
        } else if (clsName.equals(decode(464, '\u191b', 6).intern())) {
            return Player.class;
        } else if (clsName.equals(decode(470, '\0', 17).intern())) {
            return MraidViewListener.class;
        } else if (clsName.equals(decode(487, '\u1cc5', 21).intern())) {
            return PlacementProxy.class;
        } else if (clsName.equals(decode(508, '\u4704', 17).intern())) {
            return VideoProxy.class;
        } else if (clsName.equals(decode(525, '\u1cb4', 25).intern())) {
            return AdUnitWebViewProxy.class;
        } else if (clsName.equals(decode(550, '\0', 23).intern())) {
            return AdUnitVideoProxy.class;
        } else if (clsName.equals(decode(573, '\0', 26).intern())) {
            return PlacementVideoProxy.class;
        } else if (clsName.equals(decode(599, '\0', 17).intern())) {
            return ActionRequestProxy.class;
        } else if (clsName.equals(decode(616, '\0', 25).intern())) {
            return AwardCurrencyProxy.class;
        } else if (clsName.equals(decode(641, '\0', 19).intern())) {
            return MraidViewProxy.class;
        } else if (clsName.equals(decode(660, '\ua5e2', 8).intern())) {
            return MraidPlayerProxy.class;
        }
        return null;

    }

    // XORs a slice of the packed table with a position-dependent key and the given mask.
    private static String decode(int offset, char mask, int length) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (ENCODED_CHARS[offset + index] ^ index * KEY ^ mask);
        }
        return new String(chars);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
