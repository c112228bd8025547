package com.dralatec.traceback.ads;

import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyCustomMessage;
import com.adcolony.sdk.AdColonyEventTracker;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialActivity;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.IAgent;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdColonyBridge extends ScriptBridge {

    class InterstitialListenerWrapper extends AdColonyInterstitialListener implements ValueSource {
        private static char[] charTable = {};
        private static long longKey = -8594417024139215660L;
        private CallSink callback;
        private AdColonyInterstitialListener listener;
        private AdColonyBridge outer;

        InterstitialListenerWrapper(AdColonyInterstitialListener listener, CallSink callback) {
            super();
            this.outer = AdColonyBridge.this;
            this.listener = listener;
            this.callback = callback;
        }

        @Override
        public void onRequestFilled(AdColonyInterstitial ad) {
            this.outer.forwardEvent(this, this.callback, decryptString(0, '\u9d2e', 44).intern(), ad);
            if (this.listener != null) {
                this.listener.onRequestFilled(ad);
            }
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            this.outer.forwardEvent(this, this.callback, decryptString(44, '\u0000', 47).intern(), zone);
            if (this.listener != null) {
                this.listener.onRequestNotFilled(zone);
            }
        }

        @Override
        public void onOpened(AdColonyInterstitial ad) {
            this.outer.forwardEvent(this, this.callback, decryptString(91, '\u0000', 37).intern(), ad);
            if (this.listener != null) {
                this.listener.onOpened(ad);
            }
        }

        @Override
        public void onClosed(AdColonyInterstitial ad) {
            this.outer.forwardEvent(this, this.callback, decryptString(128, '\u05a0', 37).intern(), ad);
            if (this.listener != null) {
                this.listener.onClosed(ad);
            }
        }

        @Override
        public void onIAPEvent(AdColonyInterstitial ad, String productId, int engagementSize) {
            this.outer.forwardEvent(this, this.callback, decryptString(165, '\u0000', 39).intern(), ad, productId, Integer.valueOf(engagementSize));
            if (this.listener != null) {
                this.listener.onIAPEvent(ad, productId, engagementSize);
            }
        }

        @Override
        public void onExpiring(AdColonyInterstitial ad) {
            this.outer.forwardEvent(this, this.callback, decryptString(204, '\u0000', 39).intern(), ad);
            if (this.listener == null) {
                return;
            }
            this.listener.onExpiring(ad);
        }

        @Override
        public void onLeftApplication(AdColonyInterstitial ad) {
            this.outer.forwardEvent(this, this.callback, decryptString(243, '\u18c5', 46).intern(), ad);
            if (this.listener == null) {
                return;
            }
            this.listener.onLeftApplication(ad);
        }

        @Override
        public void onClicked(AdColonyInterstitial ad) {
            this.outer.forwardEvent(this, this.callback, decryptString(289, '\u8792', 38).intern(), ad);
            if (this.listener != null) {
                this.listener.onClicked(ad);
            }
        }

        @Override
        public void onAudioStopped(AdColonyInterstitial ad) {
            this.outer.forwardEvent(this, this.callback, decryptString(327, '\u2007', 43).intern(), ad);
            if (this.listener != null) {
                this.listener.onAudioStopped(ad);
            }
        }

        @Override
        public void onAudioStarted(AdColonyInterstitial ad) {
            this.outer.forwardEvent(this, this.callback, decryptString(370, '\uf911', 43).intern(), ad);
            if (this.listener != null) {
                this.listener.onAudioStarted(ad);
            }
        }

        @Override
        public final Object getValue() {
            return this.listener;
        }

        // Decodes an entry of this wrapper's encoded string table.
        private static String decryptString(int offset, char key, int length) {
            char[] chars = new char[length];
            for (int index = 0; index < length; index++) {
                chars[index] = (char) (int) (charTable[offset + index] ^ index * longKey ^ key);
            }
            return new String(chars);
        }
    }

    class RewardListenerWrapper extends ValueHolder<AdColonyRewardListener> implements AdColonyRewardListener {
        private static byte[] byteTable = {};
        private static int seedB = 97;
        private static int seedC = -1004643394;
        private static int seedA = 675308408;
        private static short[] shortTable;
        private CallSink callback;
        private AdColonyBridge outer;

        RewardListenerWrapper(AdColonyRewardListener listener, CallSink callback) {
            super(listener);
            this.outer = AdColonyBridge.this;
            this.callback = callback;
        }

        @Override
        public void onReward(AdColonyReward reward) {
            this.outer.forwardEvent(this, this.callback, decryptString((byte) 0, -66, (short) 0, 1004643394, -675308343).intern(), reward);
            if (getValue() != null) {
                ((AdColonyRewardListener) getValue()).onReward(reward);
            }
        }

        // Decodes a string from the encoded tables; each char is derived from the previous one.
        private static String decryptString(byte mask, int lengthOffset, short shift, int index, int charSeed) {
            StringBuilder builder = new StringBuilder();
            int length = lengthOffset + seedB;
            boolean lengthFromTable = length == -1;
            if (lengthFromTable) {
                if (byteTable != null) {
                    length = (byte) (byteTable[seedC + index] + seedB);
                } else {
                    length = (short) (shortTable[seedC + index] + seedB);
                }
            }
            if (length > 0) {
                int position = index + length - 2 + seedC + (lengthFromTable ? 1 : 0);
                char current = (char) (charSeed + seedA);
                builder.append(current);
                for (int count = 1; count < length; count++) {
                    short delta;
                    if (byteTable != null) {
                        delta = (byte) (byteTable[position] + shift);
                    } else {
                        delta = (short) (shortTable[position] + shift);
                    }
                    position--;
                    current = (char) (current + (delta ^ mask));
                    builder.append(current);
                }
            }
            return builder.toString();
        }
    }

    public AdColonyBridge(String sdkName, IAgent agent) {
        super(sdkName, agent);
    }

    @Override
    public final Class loadClassFallback(String className) {
        int index = -1;
        switch (className.hashCode()) {
            case -2101398755:
                if (className.equals(decryptString(93, '\ud688', 8).intern())) {
                    index = 3;
                }
                break;
            case -1776668871:
                if (className.equals(decryptString(252, '\u0000', 21).intern())) {
                    index = 12;
                }
                break;
            case -1526488704:
                if (className.equals(decryptString(127, '\ub0e0', 22).intern())) {
                    index = 6;
                }
                break;
            case -1525291860:
                if (className.equals(decryptString(113, '\u0000', 14).intern())) {
                    index = 5;
                }
                break;
            case -1455871255:
                if (className.equals(decryptString(73, '\u674f', 20).intern())) {
                    index = 2;
                }
                break;
            case -1072655317:
                if (className.equals(decryptString(297, '\u0000', 30).intern())) {
                    index = 14;
                }
                break;
            case -1005530530:
                if (className.equals(decryptString(177, '\u0000', 17).intern())) {
                    index = 8;
                }
                break;
            case -609160087:
                if (className.equals(decryptString(101, '\u14b7', 12).intern())) {
                    index = 4;
                }
                break;
            case -523281731:
                if (className.equals(decryptString(149, '\u7646', 28).intern())) {
                    index = 7;
                }
                break;
            case 527257360:
                if (className.equals(decryptString(28, '\ub33e', 45).intern())) {
                    index = 1;
                }
                break;
            case 769558808:
                if (className.equals(decryptString(0, '\u0000', 28).intern())) {
                    index = 0;
                }
                break;
            case 1016435671:
                if (className.equals(decryptString(194, '\u0000', 20).intern())) {
                    index = 9;
                }
                break;
            case 1029487674:
                if (className.equals(decryptString(214, '\u0000', 18).intern())) {
                    index = 10;
                }
                break;
            case 1984955758:
                if (className.equals(decryptString(273, '\u8bd0', 24).intern())) {
                    index = 13;
                }
                break;
            case 2075229947:
                if (className.equals(decryptString(232, '\u30d1', 20).intern())) {
                    index = 11;
                }
                break;
            default:
                break;
        }
        switch (index) {
            case 0:
            case 1:
                return AdColonyInterstitialActivity.class;
            case 2:
                return AdColonyInterstitial.class;
            case 3:
                return AdColony.class;
            case 4:
                return AdColonyZone.class;
            case 5:
                return AdColonyReward.class;
            case 6:
                return AdColonyRewardListener.class;
            case 7:
                return AdColonyInterstitialListener.class;
            case 8:
                return AdColonyAdOptions.class;
            case 9:
                return AdColonyUserMetadata.class;
            case 10:
                return AdColonyAppOptions.class;
            case 11:
                return AdColonyEventTracker.class;
            case 12:
                return AdColonyCustomMessage.class;
            case 13:
                return RewardListenerWrapper.class;
            case 14:
                return InterstitialListenerWrapper.class;
            default:
                return null;
        }
    }

    @Override
    public final String getSdkVersion() {
        String version = AdColony.getSDKVersion();
        if (!TextUtils.isEmpty(version)) {
            return version;
        }
        return decryptString(327, '\u0000', 7).intern();
    }

    @Override
    final Map<String, ScriptFunction> createHandlers() {
        Map<String, ScriptFunction> map = new HashMap<>();

        map.put(decryptString(334, '\u0000', 11).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink callback) {
                AdColonyInterstitial interstitial = (AdColonyInterstitial) args.get(0);
                return interstitial.getListener();
            }
        });

        map.put(decryptString(345, '\uf543', 16).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink callback) {
                return new InterstitialListenerWrapper((AdColonyInterstitialListener) args.get(0), callback);
            }
        });

        map.put(decryptString(361, '\u0000', 11).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink callback) {
                AdColonyInterstitial interstitial = (AdColonyInterstitial) args.get(0);
                AdColonyInterstitialListener listener = (AdColonyInterstitialListener) args.get(1);
                interstitial.setListener(listener);
                return null;
            }
        });

        map.put(decryptString(372, '\u8f05', 13).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink callback) {
                AdColonyInterstitial interstitial = (AdColonyInterstitial) args.get(0);
                return interstitial.getZoneID();
            }
        });

        map.put(decryptString(385, '\u0000', 9).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink callback) {
                String adZoneId = (String) args.get(0);
                if (!AdColony.getZone(adZoneId).isRewarded()) {
                    return Advertising.AdType.INTERSTITIAL.getValue();
                }
                return Advertising.AdType.REWARDED_VIDEO.getValue();
            }
        });

        map.put(decryptString(394, '\u0000', 17).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink callback) {
                return AdColony.getRewardListener();
            }
        });

        map.put(decryptString(411, 'G', 22).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink callback) {
                return new RewardListenerWrapper((AdColonyRewardListener) getArg(args, 0, AdColonyRewardListener.class), callback);
            }
        });

        map.put(decryptString(433, '\u0000', 17).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink callback) {
                AdColonyRewardListener listener = (AdColonyRewardListener) getArg(args, 0, AdColonyRewardListener.class);
                AdColony.setRewardListener(listener);
                return null;
            }
        });

        map.put(decryptString(450, '\u78e0', 8).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink callback) {
                AdColonyAppOptions options = AdColony.getAppOptions();
                return options.getOption(decryptString(572, '\u316c', 6).intern());
            }
        });

        map.put(decryptString(458, '\u0000', 15).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink callback) {
                AdColonyReward reward = (AdColonyReward) args.get(0);
                return Integer.valueOf(reward.getRewardAmount());
            }
        });

        map.put(decryptString(473, '\u0000', 13).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink callback) {
                AdColonyReward reward = (AdColonyReward) args.get(0);
                return reward.getRewardName();
            }
        });

        map.put(decryptString(486, '\ua1c5', 15).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink callback) {
                AdColonyReward reward = (AdColonyReward) args.get(0);
                return reward.getZoneID();
            }
        });

        map.put(decryptString(501, '\u0000', 15).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink callback) {
                AdColonyReward reward = (AdColonyReward) args.get(0);
                boolean success = reward.success();
                return Boolean.valueOf(success);
            }
        });

        map.put(decryptString(516, '\u0000', 11).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink callback) {
                AdColonyZone zone = (AdColonyZone) args.get(0);
                return Integer.valueOf(zone.getZoneType());
            }
        });

        map.put(decryptString(527, '\ue4b2', 21).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink callback) {
                return AdColony.getSDKVersion();
            }
        });

        map.put(decryptString(548, '\u0000', 10).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink callback) {
                AdColonyCustomMessage message = (AdColonyCustomMessage) args.get(0);
                return message.getMessage();
            }
        });

        map.put(decryptString(558, '\u0000', 14).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> args, CallSink callback) {
                AdColonyCustomMessage customMessage = (AdColonyCustomMessage) args.get(0);
                return customMessage.getType();
            }
        });
        return map;
    }

    // Decodes an entry of the encoded string table.
    private static String decryptString(int offset, char key, int length) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (int) (charTable[offset + index] ^ index * longKey ^ key);
        }
        return new String(chars);
    }

    private static char[] charTable;
    private static long longKey;

    static {
        try {
            char[] table = new char[578];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 578);
            charTable = table;
            longKey = 101523617784150246L;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
