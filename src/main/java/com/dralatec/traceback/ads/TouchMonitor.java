/*
 * Covers app view groups with a transparent TouchOverlay and turns the touches it intercepts into
 * ProviderGroup records. startMonitoring registers a listener with FrameViewTracker. For each
 * attached ViewGroup, that listener picks a host with findOverlayHost and calls addOverlay, which
 * also attaches a LayoutListener that calls addOverlay again on each layout change. The overlay
 * reports each touch through recordTouch and then notifyTouch, so the latest touch is stored
 * before dispatchTouch runs. State lives on the single instance from getInstance, and the
 * synchronized instance methods and the block in addOverlay all lock that instance.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralatec.traceback.LogUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Projects a transparent full-screen overlay over the app for the purpose of
 * detecting touches. The overlay is added to the normal view hierarchy as the
 * topmost view so it does not alter the functionality of the underlying app.
 *
 * This monitor relies on {@link FrameViewTracker}.
 */
public final class TouchMonitor {

    /**
     * The single shared monitor, created lazily by getInstance.
     */
    private static TouchMonitor instance;

    // Parity counters; on some parities the code below deliberately throws.
    static int nextSlot = 1;
    static int slot;

    /**
     * The listeners that dispatchTouch walks; it is a HashSet, so each callback is held once.
     */
    private Set<TouchTracking.DoneCallback> touchListeners = new HashSet<TouchTracking.DoneCallback>();
    /**
     * Used as a weak set of created overlays. The keys are weakly held, so an overlay that nothing
     * else references can be dropped by the garbage collector, and the values are placeholder
     * objects. Writes are guarded by the monitor's own lock.
     */
    Map<RelativeLayout, Object> overlays = new WeakHashMap<RelativeLayout, Object>();
    /**
     * A sentinel with -1 coordinates and times, returned by getLastTouch until the first touch is
     * recorded.
     */
    private ProviderGroup lastTouch = new ProviderGroup(-1, -1, -1L, -1L);

    /**
     * When true, dispatchTouch writes a debug line for each touch.
     */
    private boolean debugEnabled;
    /**
     * Non-null once startMonitoring has run; it is checked so that repeated calls register only
     * one listener with FrameViewTracker.
     */
    private ViewStateListener layoutListener;

    private static int charOffset = 118;

    /** Decodes a string by offsetting, rotating and optionally reversing its characters. */
    private static String decodeString(final int shiftCount, final int offset,
            final int length, final String str, final boolean reverse) {
        final char[] source = str != null ? str.toCharArray() : null;
        final char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (source[i] + offset);
            chars[i] -= charOffset;
        }
        if (shiftCount > 0) {
            int nextSlot_1 = slot + 9;
            TouchMonitor.nextSlot = nextSlot_1 % 128;
            final char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - shiftCount, shiftCount);
            System.arraycopy(copy, shiftCount, chars, 0, length - shiftCount);
        }
        char[] result;
        if (reverse) {
            result = new char[length];
            for (int i = 0; i < length; i++) {
                int nextSlot_2 = slot + 65;
                TouchMonitor.nextSlot = nextSlot_2 % 128;
                result[i] = chars[length - i - 1];
            }
        } else {
            result = chars;
        }
        final String decoded = new String(result);
        int slot_1 = nextSlot + 73;
        TouchMonitor.slot = slot_1 % 128;
        if (slot_1 % 2 != 0) {
            try {
                int i = 36 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return decoded;
    }

    /**
     * Static and synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized TouchMonitor getInstance() {
        int i = slot + 55;
        nextSlot = i % 128;
        if (i % 2 == 0) {
            final TouchMonitor current = instance;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
            if (current == null) {
                instance = new TouchMonitor();
            }
        } else if (instance == null) {
            instance = new TouchMonitor();
        }
        final TouchMonitor instance_1 = instance;
        final int nextSlot_1 = slot + 91;
        TouchMonitor.nextSlot = nextSlot_1 % 128;
        if (nextSlot_1 % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return instance_1;
    }

    private TouchMonitor() {
    }

    /** Registers a listener that adds the touch overlay to views as they are attached. */
    public synchronized void startMonitoring() {
        int slot_1 = nextSlot + 83;
        TouchMonitor.slot = slot_1 % 128;
        // The first call creates the listener and registers it with FrameViewTracker; later calls
        // find it already set and register nothing more.
        if (layoutListener == null) {
            final TouchMonitor owner = this;
            this.layoutListener = new ViewStateListener() {
                @Override
                public void onViewAttached(final View view) {
                    // Only view groups can hold the overlay; other attached views are ignored.
                    if (view instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) view;
                        // Inside an activity, the host is chosen between the attached group and
                        // the activity's content view; groups in any other context are covered
                        // directly.
                        if (group.getContext() instanceof Activity) {
                            group = findOverlayHost(group,
                                    (ViewGroup) ((Activity) group.getContext()).findViewById(android.R.id.content));
                        }
                        // The fresh LayoutListener lets addOverlay run again on this group's later
                        // layout changes.
                        addOverlay(owner, group, newLayoutListener(owner, group));
                    }
                }

                // Detaching needs no work here; the overlay leaves the hierarchy along with its
                // group, and the weak map lets it be collected.
                @Override
                public void onViewDetached(final View view) {
                }
            };
            FrameViewTracker.getInstance().addListener(this.layoutListener);
        }
        final int nextSlot_2 = slot + 125;
        TouchMonitor.nextSlot = nextSlot_2 % 128;
        if (nextSlot_2 % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Returns the last touch set through recordTouch, or the -1 sentinel before any touch. It is
     * synchronized with setLastTouch, so the latest write is visible across threads.
     */
    public synchronized ProviderGroup getLastTouch() {
        final int slot_1 = nextSlot + 43;
        TouchMonitor.slot = slot_1 % 128;
        final ProviderGroup lastTouch = this.lastTouch;
        if (slot_1 % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th2) {
                throw th2;
            }
        }
        final int nextSlot_1 = slot + 107;
        TouchMonitor.nextSlot = nextSlot_1 % 128;
        if (nextSlot_1 % 2 == 0) {
            try {
                int i = 24 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return lastTouch;
    }

    /**
     * Stores the touch under the monitor lock; only recordTouch calls it, before notifyTouch
     * dispatches the same touch.
     */
    private synchronized void setLastTouch(final ProviderGroup lastTouch) {
        final int slot_1 = nextSlot + 17;
        TouchMonitor.slot = slot_1 % 128;
        this.lastTouch = lastTouch;
        final int slot_2 = nextSlot + 75;
        TouchMonitor.slot = slot_2 % 128;
        if (slot_2 % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Turns the per-touch debug log in dispatchTouch on or off.
     */
    public void setDebugEnabled(final boolean debugEnabled) {
        final int slot_1 = nextSlot + 11;
        TouchMonitor.slot = slot_1 % 128;
        this.debugEnabled = debugEnabled;
        int slot_2 = nextSlot + 67;
        TouchMonitor.slot = slot_2 % 128;
        if (slot_2 % 2 == 0) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Runs under the monitor lock and is entered from notifyTouch after the touch has been stored.
     * With debugging on, it logs one line that joins decoded labels with the touch's getCount and
     * getIndex values, then walks the registered listeners.
     */
    synchronized void dispatchTouch(final ProviderGroup providerGroup) {
        final int nextSlot_1 = TouchMonitor.slot + 119;
        TouchMonitor.nextSlot = nextSlot_1 % 128;
        if (nextSlot_1 % 2 == 0) {
            final boolean debug = this.debugEnabled;
            try {
                int i = 9 / 0;
            } catch (Throwable th) {
                throw th;
            }
            if (debug) {
                final String intern = decodeString(11, 213, 33, "", false).intern();
                final StringBuilder sb = new StringBuilder();
                sb.append(decodeString(17, 212, 19, "", false).intern());
                sb.append(providerGroup.getCount());
                final StringBuilder append = sb.append(decodeString(1, 156, 2, "", true).intern());
                append.append(providerGroup.getIndex());
                sb.append(decodeString(1, 159, 1, "", true).intern());
                LogUtils.LogDebug(intern, sb.toString());
            }
        } else if (this.debugEnabled) {
            final String intern2 = decodeString(11, 213, 33, "", false).intern();
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(decodeString(17, 212, 19, "", false).intern());
            sb2.append(providerGroup.getCount());
            final StringBuilder append2 = sb2.append(decodeString(1, 156, 2, "", true).intern());
            append2.append(providerGroup.getIndex());
            sb2.append(decodeString(1, 159, 1, "", true).intern());
            LogUtils.LogDebug(intern2, sb2.toString());
        }
        final Iterator<TouchTracking.DoneCallback> iterator = this.touchListeners.iterator();
        final int slot_1 = TouchMonitor.nextSlot + 65;
        TouchMonitor.slot = slot_1 % 128;
        while (iterator.hasNext()) {
            final int nextSlot_2 = TouchMonitor.slot + 57;
            TouchMonitor.nextSlot = nextSlot_2 % 128;
            iterator.next();
        }
    }

    /** Returns true when the group has children and all of them are text views. */
    private static boolean allChildrenAreText(ViewGroup group) {
        int nextSlot_1 = TouchMonitor.slot + 49;
        TouchMonitor.nextSlot = nextSlot_1 % 128;
        try {
            if (nextSlot_1 % 2 != 0) {
                // An empty group counts as not all-text, so it still gets an overlay.
                if (group.getChildCount() == 0) {
                    return false;
                }
            } else {
                int childCount = group.getChildCount();
                int length = ((Object[]) null).length;
                if (childCount == 0) {
                    return false;
                }
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                int slot_1 = TouchMonitor.nextSlot + 61;
                TouchMonitor.slot = slot_1 % 128;
                if (slot_1 % 2 == 0) {
                    if (!(group.getChildAt(i) instanceof TextView)) {
                        return false;
                    }
                } else {
                    boolean isText = group.getChildAt(i) instanceof TextView;
                    int length_1 = ((Object[]) null).length;
                    if (!isText) {
                        return false;
                    }
                }
            }
            return true;
        } catch (Throwable th) {
            LogUtils.LogError(decodeString(11, 213, 33, "", false).intern(),
                    decodeString(50, 214, 51, "", false).intern());
            return false;
        }
    }

    /**
     * Called by TouchOverlay right after recordTouch, so getLastTouch already returns this touch
     * while dispatchTouch runs.
     */
    static void notifyTouch(TouchMonitor owner, ProviderGroup touch) {
        int nextSlot_1 = slot + 71;
        nextSlot = nextSlot_1 % 128;
        owner.dispatchTouch(touch);
        int slot_1 = nextSlot + 91;
        slot = slot_1 % 128;
    }

    /**
     * The first step for each intercepted touch: it stores the touch as the latest one through the
     * synchronized setter.
     */
    static void recordTouch(TouchMonitor owner, ProviderGroup touch) {
        int slot_1 = nextSlot + 73;
        slot = slot_1 % 128;
        owner.setLastTouch(touch);
        int nextSlot_1 = slot + 39;
        nextSlot = nextSlot_1 % 128;
        if (nextSlot_1 % 2 != 0) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
        } catch (Throwable th) {
            throw th;
        }
    }

    /** Walks up from the content view towards the root and picks the view that hosts the overlay. */
    private static ViewGroup findOverlayHost(ViewGroup root, ViewGroup content) {
        int nextSlot_1 = slot + 63;
        nextSlot = nextSlot_1 % 128;
        if (nextSlot_1 % 2 == 0) {
            try {
                int i = 3 / 0;
            } catch (Throwable th) {
                throw th;
            }
            if (content == null) {
                return root;
            }
        } else if (content == null) {
            return root;
        }
        // The walk goes upward, keeping previous one step behind current. When current's parent is
        // root, current is root's direct child and previous is the view below it on the path, and
        // previous is returned. If content is itself root's child, content is returned. For
        // example, with root, A, B and content nested in that order, the walk stops at A and
        // returns B.
        ViewGroup previous = content;
        ViewGroup current = content;
        while (true) {
            if (current == null) {
                return current;
            }
            ViewParent parent = current.getParent();
            if (parent == root) {
                int slot_1 = nextSlot + 45;
                slot = slot_1 % 128;
                if (slot_1 % 2 != 0) {
                    try {
                        int i = 1 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                if (previous == current) {
                    return current;
                }
                ViewGroup host = previous;
                int nextSlot_2 = slot + 1;
                nextSlot = nextSlot_2 % 128;
                if (nextSlot_2 % 2 == 0) {
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return host;
            }
            // Reaching a parent that is not a view group means root was never met, so the topmost
            // view group on the path hosts the overlay.
            if (!(parent instanceof ViewGroup)) {
                return current;
            }
            int slot_2 = nextSlot + 11;
            slot = slot_2 % 128;
            ViewGroup next = (ViewGroup) parent;
            if (slot_2 % 2 != 0) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            }
            previous = current;
            current = next;
        }
    }

    /**
     * Binds a LayoutListener to the monitor and the group; addOverlay then attaches it to the
     * group through AddOverlayTask.
     */
    static View.OnLayoutChangeListener newLayoutListener(TouchMonitor owner, ViewGroup group) {
        LayoutListener listener = new LayoutListener(owner, group);
        int nextSlot_1 = slot + 71;
        nextSlot = nextSlot_1 % 128;
        if (nextSlot_1 % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return listener;
    }

    /**
     * Covers a group at most once. It skips null groups, groups that already contain a view with
     * the overlay id, and groups whose children are all text views.
     */
    static void addOverlay(TouchMonitor owner, ViewGroup group, View.OnLayoutChangeListener listener) {
        // 160766228 is the id given to the overlay, so a group is only covered once
        if (group != null && group.findViewById(160766228) == null && !allChildrenAreText(group)) {
            final TouchOverlay overlay = new TouchOverlay(owner, group.getContext());
            // The overlay map is shared across threads and WeakHashMap is not synchronized, so
            // writes take the same lock as the monitor's synchronized methods.
            synchronized (owner) {
                owner.overlays.put(overlay, new Object());
            }
            // The id is set before the overlay is added, so the findViewById check above finds it
            // on later calls for this group.
            overlay.setId(160766228);
            final Runnable runnable = new AddOverlayTask(owner, group, overlay, listener);
            // The overlay is first added on the calling thread. If that throws an Exception, for
            // example when the caller is not on the thread that owns the views, the same task is
            // wrapped in MainThreadTask and posted to the main looper. The overlay is already in
            // the map either way.
            try {
                runnable.run();
            } catch (Exception e) {
                new Handler(Looper.getMainLooper()).post(new MainThreadTask(owner, runnable));
            }
        }
    }

}
