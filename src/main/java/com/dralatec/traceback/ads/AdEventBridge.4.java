package com.dralatec.traceback.ads;

import com.fyber.inneractive.sdk.R;
import com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity.InternalBrowserListener;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveContentController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.VideoContentListener;
import com.fyber.inneractive.sdk.ui.IArichMediaVideoView;
import java.io.UnsupportedEncodingException;

public abstract class AdEventBridge extends ScriptBridge {
    public static final class NamedAgentAdapter extends AdEventBridge {
        private static int stateIndex;
        private static int stateCounter = 1;
        private static char[] charTable;
        private static long decodeSeed;

        static InneractiveUnitController getSelectedUnitController(InneractiveAdSpot spot) {
            int i = stateIndex + 67;
            stateCounter = i % 128;
            InneractiveUnitController selectedUnitController;
            if (i % 2 == 0) {
                selectedUnitController = spot.getSelectedUnitController();
                ((NamedAgentAdapter) null).superHashCode();
            } else {
                selectedUnitController = spot.getSelectedUnitController();
            }
            return selectedUnitController;
        }

        static Object getSelectedContentController(InneractiveUnitController controller) {
            int i = stateCounter + 119;
            stateIndex = i % 128;
            InneractiveContentController selectedContentController;
            if (i % 2 != 0) {
                selectedContentController = controller.getSelectedContentController();
                int i1 = 88 / 0;
            } else {
                selectedContentController = controller.getSelectedContentController();
            }
            return selectedContentController;
        }

        static InneractiveContentController.EventsListener getEventsListener(InneractiveFullscreenVideoContentController controller) {
            int i = stateCounter + 21;
            stateIndex = i % 128;
            InneractiveContentController.EventsListener eventsListener;
            if (i % 2 != 0) {
                eventsListener = controller.getEventsListener();
                int i1 = 68 / 0;
            } else {
                eventsListener = controller.getEventsListener();
            }
            int i2 = stateIndex + 71;
            stateCounter = i2 % 128;
            if (i2 % 2 != 0) {
                return eventsListener;
            }
            ((NamedAgentAdapter) null).superHashCode();
            return eventsListener;
        }

        static void setEventsListener(InneractiveContentController controller,
                InneractiveContentController.EventsListener listener) {
            int i = stateCounter + 11;
            stateIndex = i % 128;
            int i1 = i % 2;
            controller.setEventsListener(listener);
            int i2 = stateCounter + 47;
            stateIndex = i2 % 128;
            if (i2 % 2 == 0) {
                return;
            }
            int length = ((Object[]) null).length;
        }

        static InneractiveAdSpot getAdSpot(InneractiveAdViewUnitController controller) {
            int i = stateCounter + 77;
            stateIndex = i % 128;
            InneractiveAdSpot adSpot;
            if (i % 2 != 0) {
                adSpot = controller.getAdSpot();
                int length = ((Object[]) null).length;
            } else {
                adSpot = controller.getAdSpot();
            }
            int i1 = stateCounter + 115;
            stateIndex = i1 % 128;
            if (i1 % 2 == 0) {
                return adSpot;
            }
            int length = ((Object[]) null).length;
            return adSpot;
        }

        static Enum parseUnitDisplayType(String s) {
            int i = -1;
            int hashCode = s.hashCode();
            switch (hashCode) {
                case -2032180703:
                    if (s.equals(decodeString(1534, '\0', 7).intern())) {
                        i = 7;
                    }
                    break;
                case -1841345251:
                    if (s.equals(decodeString(1520, '\0', 6).intern())) {
                        int i2 = stateCounter + 9;
                        stateIndex = i2 % 128;
                        int i3 = i2 % 2;
                        i = 5;
                    }
                    break;
                case -1372958932:
                    if (s.equals(decodeString(1480, '\ue116', 12).intern())) {
                        i = 0;
                    }
                    break;
                case -1201514634:
                    if (s.equals(decodeString(1526, '\ud3e7', 8).intern())) {
                        i = 6;
                    }
                    break;
                case -77725029:
                    if (s.equals(decodeString(1492, '\ub601', 9).intern())) {
                        int i2 = stateCounter + 41;
                        stateIndex = i2 % 128;
                        int i3 = i2 % 2;
                        i = 1;
                    }
                    break;
                case 73622449:
                    if (s.equals(decodeString(1501, '\u22ae', 5).intern())) {
                        i = 2;
                    }
                    break;
                case 543046670:
                    if (s.equals(decodeString(1512, '\0', 8).intern())) {
                        i = 4;
                    }
                    break;
                case 1951953708:
                    if (s.equals(decodeString(1506, '\0', 6).intern())) {
                        i = 3;
                        int i2 = stateIndex + 63;
                        stateCounter = i2 % 128;
                        int i3 = i2 % 2;
                    }
                    break;
                default:
                    break;
            }
            switch (i) {
                case 0:
                    return UnitDisplayType.INTERSTITIAL;
                case 1:
                    return UnitDisplayType.LANDSCAPE;
                case 2: {
                    UnitDisplayType type = UnitDisplayType.MRECT;
                    int i2 = stateIndex + 99;
                    stateCounter = i2 % 128;
                    if (i2 % 2 == 0) {
                        ((NamedAgentAdapter) null).superHashCode();
                    }
                    return type;
                }
                case 3:
                    return UnitDisplayType.BANNER;
                case 4:
                    return UnitDisplayType.REWARDED;
                case 5:
                    return UnitDisplayType.SQUARE;
                case 6:
                    return UnitDisplayType.VERTICAL;
                case 7:
                    return UnitDisplayType.DEFAULT;
                default: {
                    int i2 = stateCounter + 25;
                    stateIndex = i2 % 128;
                    if (i2 % 2 != 0) {
                        int i3 = 82 / 0;
                    }
                    return null;
                }
            }
        }

        static int getMraidWebViewId() {
            int i = stateIndex + 119;
            stateCounter = i % 128;
            int inneractiveWebviewMraid;
            if (i % 2 != 0) {
                inneractiveWebviewMraid = R.id.inneractive_webview_mraid;
            } else {
                inneractiveWebviewMraid = R.id.inneractive_webview_mraid;
                ((NamedAgentAdapter) null).superHashCode();
            }
            int i1 = stateIndex + 15;
            stateCounter = i1 % 128;
            if (i1 % 2 != 0) {
                return inneractiveWebviewMraid;
            }
            ((NamedAgentAdapter) null).superHashCode();
            return inneractiveWebviewMraid;
        }

        static VideoViewListenerWrapper newVideoViewListenerWrapper(NamedAgentAdapter adapter,
                IArichMediaVideoView.BaseVideoViewListener listener, CallSink info) {
            VideoViewListenerWrapper wrapper = adapter.new VideoViewListenerWrapper(listener, info);
            int i = stateCounter + 29;
            stateIndex = i % 128;
            if (i % 2 == 0) {
                return wrapper;
            }
            int i1 = 65 / 0;
            return wrapper;
        }

        static FullscreenAdEventsListenerWrapper newFullscreenAdEventsListenerWrapper(NamedAgentAdapter adapter,
                InneractiveFullscreenAdEventsListener listener, CallSink info) {
            FullscreenAdEventsListenerWrapper wrapper = adapter.new FullscreenAdEventsListenerWrapper(listener, info);
            int i = stateIndex + 41;
            stateCounter = i % 128;
            if (i % 2 != 0) {
                return wrapper;
            }
            ((NamedAgentAdapter) null).superHashCode();
            return wrapper;
        }

        static VideoContentListenerWrapper newVideoContentListenerWrapper(NamedAgentAdapter adapter,
                VideoContentListener listener, CallSink info) {
            VideoContentListenerWrapper wrapper = adapter.new VideoContentListenerWrapper(listener, info);
            int i = stateIndex + 59;
            stateCounter = i % 128;
            if (i % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return wrapper;
        }

        static Object newBrowserListenerWrapper(NamedAgentAdapter adapter,
                InternalBrowserListener listener, CallSink info) {
            BrowserListenerWrapper wrapper = adapter.new BrowserListenerWrapper(listener, info);
            int i = stateIndex + 77;
            stateCounter = i % 128;
            int i1 = i % 2;
            return wrapper;
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
            throw (T) e;
        }

        // Decodes an obfuscated string from the character table.
        private static String decodeString(int offset, char key, int length) {
            char[] rawCharacters = new char[length];
            int i = 0;
            while (i < length) {
                int i2 = stateIndex;
                int i3 = i2 + 121;
                stateCounter = i3 % 128;
                if (i3 % 2 == 0) {
                    rawCharacters[i] = (char) ((charTable[offset % i] ^ (i | decodeSeed)) * key);
                    i += 11;
                    continue;
                }
                rawCharacters[i] = (char) (charTable[offset + i] ^ i * decodeSeed ^ key);
                i++;
            }
            String decodedString = new String(rawCharacters);
            int i2 = stateIndex;
            int i3 = i2 + 51;
            stateCounter = i3 % 128;
            int i4 = i3 % 2;
            return decodedString;
        }

        class BrowserListenerWrapper implements InternalBrowserListener, ValueSource {
            private static int counter = 1;
            private static int lastIndex;
            private static char[] charTable = {};
            private NamedAgentAdapter adapter;
            private InternalBrowserListener originalListener;
            private CallSink restoreInfo;

            BrowserListenerWrapper(InternalBrowserListener listener, CallSink info) {
                this.adapter = NamedAgentAdapter.this;
                this.originalListener = listener;
                this.restoreInfo = info;
            }

            @Override
            public void onApplicationInBackground() {
                int i = lastIndex;
                int i2 = i + 117;
                counter = i2 % 128;
                if (i2 % 2 != 0) {
                    this.adapter.forwardEvent(this, this.restoreInfo, decodeText(true, (String) null, new int[0]).intern());
                    if (this.originalListener == null) {
                        return;
                    }
                } else {
                    this.adapter.forwardEvent(this, this.restoreInfo, decodeText(false, (String) null, new int[0]).intern(), new Object[1]);
                    if (this.originalListener == null) {
                        return;
                    }
                }
                int i3 = counter;
                int i4 = i3 + 79;
                lastIndex = i4 % 128;
                int i5 = i4 % 2;
                this.originalListener.onApplicationInBackground();
            }

            @Override
            public void onInternalBrowserDismissed() {
                int i = counter;
                int i2 = i + 103;
                lastIndex = i2 % 128;
                if (i2 % 2 != 0) {
                    this.adapter.forwardEvent(this, this.restoreInfo, decodeText(true, "", new int[0]).intern(), new Object[1]);
                    if (this.originalListener == null) {
                        return;
                    }
                } else {
                    this.adapter.forwardEvent(this, this.restoreInfo, decodeText(true, "", new int[0]).intern());
                    if (this.originalListener == null) {
                        return;
                    }
                }
                int i6 = lastIndex;
                int i7 = i6 + 101;
                counter = i7 % 128;
                if (i7 % 2 == 0) {
                    this.originalListener.onInternalBrowserDismissed();
                    int length = ((Object[]) null).length;
                    return;
                }
                this.originalListener.onInternalBrowserDismissed();
            }

            @Override
            public final Object getValue() {
                int i = lastIndex;
                int i2 = i + 31;
                counter = i2 % 128;
                int i3 = i2 % 2;
                InternalBrowserListener internalBrowserListener = this.originalListener;
                int i4 = lastIndex + 23;
                counter = i4 % 128;
                if (i4 % 2 != 0) {
                    return internalBrowserListener;
                }
                int length = ((Object[]) null).length;
                return internalBrowserListener;
            }

            private static String decodeText(boolean reverseBytes, String textToDecode, int[] helpers) {
                int i = lastIndex;
                int i2 = i + 95;
                counter = i2 % 128;
                int i4 = 0;
                if (i2 % 2 == 0) {
                    int i3 = ((Object[]) null).length;
                }
                byte[] bytesToDecode = null;
                if (textToDecode != null) {
                    int i6 = counter;
                    int i7 = i6 + 37;
                    lastIndex = i7 % 128;
                    try {
                        if (i7 % 2 != 0) {
                            bytesToDecode = textToDecode.getBytes("ISO-8859-1");
                            int i8 = 11 / 0;
                        } else {
                            bytesToDecode = textToDecode.getBytes("ISO-8859-1");
                        }
                    } catch (UnsupportedEncodingException e) {
                        throw NamedAgentAdapter.<RuntimeException>rethrow(e);
                    }
                }
                int offset = helpers[0];
                int length = helpers[1];
                int charOffset = helpers[2];
                int numberOfSteps = helpers[3];
                char[] decodedCharacters = new char[length];
                System.arraycopy(charTable, offset, decodedCharacters, 0, length);
                char[] convertedCharacters = decodedCharacters;
                if (bytesToDecode != null) {
                    convertedCharacters = new char[length];
                    char lastCharacter = 0;
                    for (int i9 = 0; i9 < length; i9++) {
                        if (bytesToDecode[i9] == 1) {
                            int i10 = lastIndex;
                            int i11 = i10 + 117;
                            counter = i11 % 128;
                            int i12 = i11 % 2;
                            convertedCharacters[i9] = (char) ((decodedCharacters[i9] << 1) + 1 - lastCharacter);
                        } else {
                            convertedCharacters[i9] = (char) ((decodedCharacters[i9] << 1) - lastCharacter);
                        }
                        lastCharacter = convertedCharacters[i9];
                    }
                }
                if (numberOfSteps > 0) {
                    int i12 = counter;
                    int i13 = i12 + 125;
                    lastIndex = i13 % 128;
                    i12 = i13 % 2;
                    char[] switchedHalves = new char[length];
                    System.arraycopy(convertedCharacters, 0, switchedHalves, 0, length);
                    System.arraycopy(switchedHalves, 0, convertedCharacters, length - numberOfSteps, numberOfSteps);
                    System.arraycopy(switchedHalves, numberOfSteps, convertedCharacters, 0, length - numberOfSteps);
                }
                if (reverseBytes) {
                    int i14 = lastIndex;
                    int i15 = i14 + 7;
                    counter = i15 % 128;
                    i14 = i15 % 2;
                    char[] reversedCharacters = new char[length];
                    for (int i16 = 0; i16 < length; i16++) {
                        reversedCharacters[i16] = convertedCharacters[(length - i16) - 1];
                    }
                    convertedCharacters = reversedCharacters;
                }
                if (charOffset > 0) {
                    for (; i4 < length; i4++) {
                        convertedCharacters[i4] -= helpers[2];
                    }
                }
                return new String(convertedCharacters);
            }
        }
    }
}
