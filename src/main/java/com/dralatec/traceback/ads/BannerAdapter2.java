package com.dralatec.traceback.ads;

import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.exception.AdReceiveFailed;
import com.smaato.soma.video.RewardedVideoListener;

// Nested listener adapters that report banner and rewarded-video callbacks
// before forwarding them to the wrapped listener.
public final class BannerAdapter2 extends ScriptBridge {

    private static int flowCounter;
    private static int flowSeed = 1;
    private static char[] cipherTable;

    class RewardedVideoAdapter implements RewardedVideoListener, ValueSource {
        private static int stepCounter;
        private static int stepSeed = 1;
        private static char[] encodedChars = {};
        private static long xorKey = -63320573540124350L;
        private BannerAdapter2 owner = BannerAdapter2.this;
        private RewardedVideoListener listener;
        private CallSink eventSink;

        RewardedVideoAdapter(RewardedVideoListener rvl, CallSink list) {
            this.listener = rvl;
            this.eventSink = list;
        }

        @Override
        public void onRewardedVideoStarted() {
            int entry = stepSeed + 45;
            stepCounter = entry % 128;
            int entryParity = entry % 2;
            owner.forwardEvent(this, eventSink, decodeXor(0, '\0', 44).intern(), new Object[0]);
            if ((listener != null ? 9 : 70) != 70) {
                int inner = stepSeed + 55;
                stepCounter = inner % 128;
                int innerParity = inner % 2;
                listener.onRewardedVideoStarted();
                int exit = stepCounter + 89;
                stepSeed = exit % 128;
                int exitParity = exit % 2;
            }
        }

        @Override
        public void onFirstQuartileCompleted() {
            int entry = stepCounter + 111;
            stepSeed = entry % 128;
            int entryParity = entry % 2;
            owner.forwardEvent(this, eventSink, decodeXor(44, '\u7545', 46).intern(), new Object[0]);
            if ((listener != null ? 14 : 56) == 14) {
                listener.onFirstQuartileCompleted();
            }
            int exit = stepCounter + 41;
            stepSeed = exit % 128;
            int exitParity = exit % 2;
        }

        @Override
        public void onSecondQuartileCompleted() {
            int entry = stepSeed + 85;
            stepCounter = entry % 128;
            int entryParity = entry % 2;
            owner.forwardEvent(this, eventSink, decodeXor(90, '\u530b', 47).intern(), new Object[0]);
            if ((listener != null ? 64 : 77) != 77) {
                listener.onSecondQuartileCompleted();
                int exit = stepCounter + 51;
                stepSeed = exit % 128;
                if (exit % 2 == 0) {}
            }
        }

        @Override
        public void onThirdQuartileCompleted() {
            int entry = stepCounter + 85;
            stepSeed = entry % 128;
            if ((entry % 2 == 0 ? 0 : 1) != 1) {
                owner.forwardEvent(this, eventSink, decodeXor(1368, '\u9cf0', 20).intern(), new Object[0]);
                if (listener == null) {
                    return;
                }
            } else {
                owner.forwardEvent(this, eventSink, decodeXor(137, '\u9cf0', 46).intern(), new Object[0]);
                if (listener == null) {
                    return;
                }
            }
            listener.onThirdQuartileCompleted();
            int exit = stepSeed + 5;
            stepCounter = exit % 128;
            if (exit % 2 != 0) {}
        }

        @Override
        public void onRewardedVideoCompleted() {
            int entry = stepCounter + 69;
            stepSeed = entry % 128;
            int entryParity = entry % 2;
            owner.forwardEvent(this, eventSink, decodeXor(183, '\uc1af', 46).intern(), new Object[0]);
            if ((listener != null ? 30 : 22) != 22) {
                listener.onRewardedVideoCompleted();
            }
            int exit = stepCounter + 93;
            stepSeed = exit % 128;
            int exitParity = exit % 2;
        }

        @Override
        public void onReadyToShow() {
            int entry = stepSeed + 35;
            stepCounter = entry % 128;
            int entryParity = entry % 2;
            owner.forwardEvent(this, eventSink, decodeXor(229, '\0', 35).intern(), new Object[0]);
            if ((listener != null ? 90 : 76) != 76) {
                listener.onReadyToShow();
                int exit = stepSeed + 29;
                stepCounter = exit % 128;
                int exitParity = exit % 2;
            }
        }

        @Override
        public void onWillShow() {
            int entry = stepSeed + 27;
            stepCounter = entry % 128;
            if ((entry % 2 != 0 ? 64 : 3) != 3) {
                owner.forwardEvent(this, eventSink, decodeXor(30967, '\0', 10).intern(), new Object[0]);
                if ((listener != null ? 63 : 22) == 22) {
                    return;
                }
            } else {
                owner.forwardEvent(this, eventSink, decodeXor(264, '\0', 32).intern(), new Object[0]);
                if (listener == null) {
                    return;
                }
            }
            int inner = stepCounter + 123;
            stepSeed = inner % 128;
            int innerParity = inner % 2;
            listener.onWillShow();
            int exit = stepSeed + 17;
            stepCounter = exit % 128;
            int exitParity = exit % 2;
        }

        @Override
        public void onWillOpenLandingPage() {
            int entry = stepCounter + 109;
            stepSeed = entry % 128;
            if ((entry % 2 == 0 ? 0 : 1) != 0) {
                owner.forwardEvent(this, eventSink, decodeXor(296, '\0', 43).intern(), new Object[0]);
                if ((listener != null ? 91 : 78) == 78) {
                    return;
                }
            } else {
                owner.forwardEvent(this, eventSink, decodeXor(30828, '\0', 52).intern(), new Object[1]);
                if (listener == null) {
                    return;
                }
            }
            listener.onWillOpenLandingPage();
            int exit = stepCounter + 105;
            stepSeed = exit % 128;
            if (exit % 2 == 0) {}
        }

        @Override
        public void onWillClose() {
            int entry = stepCounter + 87;
            stepSeed = entry % 128;
            if ((entry % 2 == 0 ? 95 : 88) != 95) {
                owner.forwardEvent(this, eventSink, decodeXor(339, '\0', 33).intern(), new Object[0]);
                if ((listener != null ? 94 : 89) == 89) {
                    int skip = stepSeed + 39;
                    stepCounter = skip % 128;
                    int skipParity = skip % 2;
                    return;
                }
            } else {
                owner.forwardEvent(this, eventSink, decodeXor(25037, '\0', 28).intern(), new Object[0]);
                if (listener == null) {
                    int skip = stepSeed + 39;
                    stepCounter = skip % 128;
                    int skipParity = skip % 2;
                    return;
                }
            }
            int inner = stepSeed + 119;
            stepCounter = inner % 128;
            if (inner % 2 != 0) {
                listener.onWillClose();
                try {
                    int fault = 61 / 0;
                } catch (Throwable e1) {
                    throw e1;
                }
            } else {
                listener.onWillClose();
            }
            int exit = stepSeed + 39;
            stepCounter = exit % 128;
            int exitParity = exit % 2;
        }

        @Override
        public void onFailedToLoadAd() {
            int entry = stepCounter + 49;
            stepSeed = entry % 128;
            callListener: {
                if ((entry % 2 == 0 ? 76 : 55) != 76) {
                    owner.forwardEvent(this, eventSink, decodeXor(372, '\0', 38).intern(), new Object[0]);
                    if (listener == null) {
                        break callListener;
                    }
                } else {
                    owner.forwardEvent(this, eventSink, decodeXor(9140, '\0', 82).intern(), new Object[0]);
                    if (listener == null) {
                        break callListener;
                    }
                }
                int inner = stepCounter + 81;
                stepSeed = inner % 128;
                if (inner % 2 == 0) {
                    listener.onFailedToLoadAd();
                    try {
                        ((RewardedVideoAdapter) null).superHashCode();
                    } catch (Throwable e1) {
                        throw e1;
                    }
                } else {
                    listener.onFailedToLoadAd();
                }
            }
            int exit = stepSeed + 77;
            stepCounter = exit % 128;
            if ((exit % 2 != 0 ? 1 : 0) != 1) {
                return;
            }
            try {
                int fault = 47 / 0;
                return;
            } catch (Throwable e1) {
                throw e1;
            }
        }

        @Override
        public final Object getValue() {
            int entry = stepCounter + 1;
            stepSeed = entry % 128;
            int entryParity = entry % 2;
            RewardedVideoListener wrapped = listener;
            int exit = stepCounter + 89;
            stepSeed = exit % 128;
            if ((exit % 2 == 0 ? 11 : 8) != 11) {
                return wrapped;
            }
            try {
                ((RewardedVideoAdapter) null).superHashCode();
                return wrapped;
            } catch (Throwable e1) {
                throw e1;
            }
        }

        // XOR-decodes l characters of encodedChars starting at off.
        private static String decodeXor(int off, char override, int l) {
            char[] chars = new char[l];
            int entry = stepCounter + 109;
            stepSeed = entry % 128;
            int entryParity = entry % 2;
            int index = 0;
            while ((index < l ? 1 : 0) == 1) {
                int step = stepCounter + 41;
                stepSeed = step % 128;
                if ((step % 2 == 0 ? 27 : 35) != 27) {
                    chars[index] = (char) (int) (encodedChars[off + index] ^ index * xorKey ^ override);
                    index++;
                    continue;
                }
                chars[index] = (char) (int) (encodedChars[off / index] & index / xorKey ^ override);
                index += 90;
            }
            return new String(chars);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class AdListenerAdapter implements AdListenerInterface, ValueSource {
        private static int stepCounter = 1;
        private static int stepSeed;
        private static char gridKey = '\u0005';
        private static char[] gridChars = {};
        private BannerAdapter2 owner = BannerAdapter2.this;

        AdListenerAdapter(AdListenerInterface ali, CallSink list) {
            this.listener = ali;
            this.eventSink = list;
        }

        @Override
        public void onReceiveAd(AdDownloaderInterface adDownloaderInterface, ReceivedBannerInterface receivedBannerInterface) throws AdReceiveFailed {
            int entry = stepCounter + 81;
            stepSeed = entry % 128;
            int entryParity = entry % 2;
            BannerAdapter2 target = owner;
            CallSink sink = eventSink;
            String event = decodeDigraphs((byte) 25, 31,
                    "")
                    .intern();
            Object[] args = new Object[2];
            args[0] = adDownloaderInterface;
            int oddFlag = 1;
            args[1] = receivedBannerInterface;
            target.forwardEvent(this, sink, event, args);
            if ((listener != null ? 0 : 1) != 1) {
                int inner = stepCounter + 29;
                stepSeed = inner % 128;
                if ((inner % 2 == 0 ? 0 : oddFlag) != 0) {
                    listener.onReceiveAd(adDownloaderInterface, receivedBannerInterface);
                    try {
                        int fault = 92 / 0;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                } else {
                    listener.onReceiveAd(adDownloaderInterface, receivedBannerInterface);
                }
            }
        }

        @Override
        public final Object getValue() {
            int entry = stepCounter + 7;
            stepSeed = entry % 128;
            AdListenerInterface wrapped;
            if ((entry % 2 != 0 ? 32 : 14) != 14) {
                wrapped = listener;
                try {
                    int fault = 41 / 0;
                } catch (Throwable e1) {
                    throw e1;
                }
            } else {
                wrapped = listener;
            }
            return wrapped;
        }

        // Decodes s pair by pair through the character grid gridChars keyed by gridKey.
        private static String decodeDigraphs(byte b, int offset, String s) {
            Object source = s;
            int entry = stepSeed + 59;
            stepCounter = entry % 128;
            if (entry % 2 == 0) {
                try {
                    ((AdListenerAdapter) null).superHashCode();
                } catch (Throwable e1) {
                    throw e1;
                }
                if (s != null) {
                    source = s.toCharArray();
                }
            } else if (s != null) {
                source = s.toCharArray();
            }
            char[] input = (char[]) source;
            char[] chars = AdListenerAdapter.gridChars;
            char key = gridKey;
            char[] result = new char[offset];
            if (offset % 2 != 0) {
                int odd = stepCounter + 59;
                stepSeed = odd % 128;
                int oddParity = odd % 2;
                offset--;
                result[offset] = (char) (input[offset] - b);
            }
            if (offset > 1) {
                int pairs = stepSeed + 85;
                stepCounter = pairs % 128;
                int pairsParity = pairs % 2;
                for (int index = 0; index < offset; index += 2) {
                    char first = input[index];
                    int nextIndex = index + 1;
                    char second = input[nextIndex];
                    if ((first == second ? 66 : 69) != 66) {
                        int firstRow = CipherGrid.rowOf(first, key);
                        int firstColumn = CipherGrid.columnOf(first, key);
                        int secondRow = CipherGrid.rowOf(second, key);
                        int secondColumn = CipherGrid.columnOf(second, key);
                        if (firstColumn == secondColumn) {
                            int step = stepCounter + 59;
                            stepSeed = step % 128;
                            int stepParity = step % 2;
                            int shiftedFirst = CipherGrid.next(firstRow, key);
                            int shiftedSecond = CipherGrid.next(secondRow, key);
                            int firstCell = CipherGrid.cellIndex(shiftedFirst, firstColumn, key);
                            int secondCell = CipherGrid.cellIndex(shiftedSecond, secondColumn, key);
                            result[index] = chars[firstCell];
                            result[nextIndex] = chars[secondCell];
                        } else if (firstRow == secondRow) {
                            int shiftedFirst = CipherGrid.next(firstColumn, key);
                            int shiftedSecond = CipherGrid.next(secondColumn, key);
                            int firstCell = CipherGrid.cellIndex(firstRow, shiftedFirst, key);
                            int secondCell = CipherGrid.cellIndex(secondRow, shiftedSecond, key);
                            result[index] = chars[firstCell];
                            result[nextIndex] = chars[secondCell];
                        } else {
                            int firstCell = CipherGrid.cellIndex(firstRow, secondColumn, key);
                            int secondCell = CipherGrid.cellIndex(secondRow, firstColumn, key);
                            result[index] = chars[firstCell];
                            result[nextIndex] = chars[secondCell];
                            int step = stepSeed + 117;
                            stepCounter = step % 128;
                            if (step % 2 == 0) {}
                        }
                    } else {
                        result[index] = (char) (first - b);
                        result[nextIndex] = (char) (second - b);
                    }
                }
            }
            return new String(result);
        }

        private int superHashCode() {
            return super.hashCode();
        }

        private AdListenerInterface listener;
        private CallSink eventSink;

    }

}
