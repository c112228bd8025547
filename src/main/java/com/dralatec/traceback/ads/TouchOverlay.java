package com.dralatec.traceback.ads;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Overlay view that is used for touch detection. This view is meant to be added
 * to a view group as its topmost child to ensure that it catches touch events.
 * These events are translated into {@link ProviderGroup} instances that are
 * passed back to the monitor for dispatching to the event listeners.
 */
final class TouchOverlay extends RelativeLayout {
    private static int nextSlot = 1;
    private static long xorKey = -8011146226185752950L;
    private static int slot;

    private TouchMonitor owner;

    TouchOverlay(final TouchMonitor holder, final Context context) {
        super(context);

        owner = holder;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        try {
            ProviderGroup providerGroup = new ProviderGroup(Math.round(event.getRawX()), Math.round(event.getRawY()), AdIdUtils.now(), AdIdUtils.getUptimeMillis());
            TouchMonitor.recordTouch(this.owner, providerGroup);
            TouchMonitor.notifyTouch(this.owner, providerGroup);
            int i = slot + 3;
            nextSlot = i % 128;
        } catch (Throwable th) {
            Logger.logError(decodeString("").intern(), decodeString("").intern(), th, false);
        }
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(event);
        int i3 = slot + 63;
        nextSlot = i3 % 128;
        if (i3 % 2 == 0) {
            try {
                int i4 = 26 / 0;
            } catch (Throwable th2) {
                throw th2;
            }
        }
        return onInterceptTouchEvent;
    }

    private static String decodeString(String str) {
        char[] cArr = null;
        int i = nextSlot + 61;
        slot = i % 128;
        if (str != null) {
            int i3 = nextSlot + 53;
            slot = i3 % 128;
            if (i3 % 2 == 0) {
                cArr = str.toCharArray();
            } else {
                cArr = str.toCharArray();
                try {
                    int i4 = 91 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        char[] copyOf = StringDecoder.decode(xorKey, cArr);
        int i4 = 4;
        while (i4 < copyOf.length) {
            copyOf[i4] = (char) (int) ((copyOf[i4] ^ copyOf[i4 % 4]) ^ ((i4 - 4) * xorKey));
            i4++;
        }
        return new String(copyOf, 4, copyOf.length - 4);
    }
}
