/*
 * Watches one view group's layout and puts the touch overlay back each time the group lays out, by
 * passing itself and the group to TouchMonitor.addOverlay. Any Throwable from that call is logged
 * through Logger.logError and swallowed, so the layout pass goes on even when covering the group
 * fails.
 */
package com.dralatec.traceback.ads;

import android.view.View;
import android.view.ViewGroup;

final class LayoutListener implements View.OnLayoutChangeListener {
    private static int nextSlot = 1;
    private static short[] shortTable;
    private static int slot;
    private static byte[] byteTable = {};
    private static int keyA = -428004748;
    private static int keyB = 101;
    private static int keyC = -636581606;

    /**
     * The group this listener watches and covers again after layout; owner is the monitor whose
     * overlay map receives the new overlays.
     */
    private ViewGroup group;
    private TouchMonitor owner;

    LayoutListener(TouchMonitor owner, ViewGroup group){
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int i8 = nextSlot + 99;
        slot = i8 % 128;
        try {
            // Passing this instance lets AddOverlayTask detach and re-attach this same listener,
            // so it stays registered once. addOverlay's id check stops a second overlay when the
            // group is already covered.
            TouchMonitor.addOverlay(owner, group, this);
        } catch (Throwable th) {
            Logger.logError(decodeString((byte) 0, -68, (short) -2, 636581606, 428004831).intern(), decodeString((byte) 0, -78, (short) -82, 636581638, 428004817).intern(), th, false);
            return;
        }
        int i9 = slot + 17;
        nextSlot = i9 % 128;
    }

    /**
     * Builds a string from the key fields and either the short table or the byte table. The first
     * character is first plus keyA. Each later character is the previous one plus the next table
     * entry, read backwards from the computed index and offset by shift, XORed with mask.
     */
    private static String decodeString(byte mask, int length, short shift, int start, int first) {
        StringBuilder sb = new StringBuilder();
        int count = length + keyB;
        boolean fromTable;
        if (count == -1) {
            int i = slot + 79;
            nextSlot = i % 128;
            fromTable = true;
        } else {
            fromTable = false;
        }
        if (fromTable) {
            byte[] bArr = byteTable;
            if (bArr != null) {
                count = (byte) (bArr[keyC + start] + keyB);
            } else {
                count = (short) (shortTable[keyC + start] + keyB);
                int i = nextSlot + 69;
                slot = i % 128;
            }
        }
        if (count > 0) {
            int index = start + count - 2 + keyC + (fromTable ? 1 : 0);
            char c = (char) (first + keyA);
            sb.append(c);
            for (int i = 1; i < count; i++) {
                short delta;
                if (byteTable == null) {
                    delta = (short) (shortTable[index] + shift);
                } else {
                    delta = (byte) (byteTable[index] + shift);
                }
                index--;
                c += delta ^ mask;
                sb.append(c);
            }
        }
        String decoded = sb.toString();
        int i = nextSlot + 97;
        slot = i % 128;
        if (i % 2 != 0) {
            try {
                int i1 = 19 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return decoded;
    }
}
