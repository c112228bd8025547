/*
 * Reads private framework fields of Android views, list views, video views, media players and web
 * views through reflection, for state the public API does not expose. Field handles come from
 * findField, which makes them accessible, and several are kept in static fields so later calls
 * reuse them. The listener-info, click, touch and list-view handles are filled under a class lock.
 * Every name handed to reflection, and every log text, is built at run time by decodeString from a
 * character table filled in the static initializer. Most failures are logged or swallowed and
 * become null, an empty list or no change.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.VideoView;

import com.dralatec.traceback.LogUtils;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A utility for view reflection methods.
 */
public final class ViewReflector {
    /**
     * Set together by getWindowViews and reused while both are non-null; the class is stored
     * before the invoke, so if the invoke throws, the instance stays null and the next call
     * retries the whole lookup.
     */
    private static Class cachedClass = null;
    private static Object cachedInstance = null;

    /**
     * Each handle stays null until its first successful lookup; a failed lookup leaves it null, so
     * the next call tries again.
     */
    private static Field absListField;
    private static Field listenerInfoField;
    private static Field clickListenerField;
    private static Field touchListenerField;
    private static Field viewsListField;

    /**
     * Chooses a lookup by platform level: below 14 (ICE_CREAM_SANDWICH) it returns an empty list,
     * from 14 to 16 one class and method pair is used, and from 17 (JELLY_BEAN_MR1) another. For
     * example, level 16 takes the middle branch. The class is loaded by name and a static
     * no-argument method is invoked (invoke(null)) to get the object whose list field readViewList
     * reads.
     */
    static public List<View> getWindowViews() {
        try {
            Class viewsClass;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                return new ArrayList<View>();
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (cachedClass == null || cachedInstance == null) {
                    viewsClass = Class.forName(decodeString(0, '\0', 30).intern());
                    cachedClass = viewsClass;
                    cachedInstance = viewsClass.getMethod(decodeString(30, '\ufb84', 10).intern()).invoke(null);
                }
                return readViewList(cachedClass, cachedInstance);
            } else {
                if (cachedClass == null || cachedInstance == null) {
                    viewsClass = Class.forName(decodeString(40, '\0', 32).intern());
                    cachedClass = viewsClass;
                    cachedInstance = viewsClass.getMethod(decodeString(72, '\u70a3', 11).intern()).invoke(null);
                }
                return readViewList(cachedClass, cachedInstance);
            }
        } catch (Throwable t) {
            // Catches Throwable rather than Exception, so class-loading errors also end in an
            // empty list instead of reaching the caller.
            LogUtils.LogDebug(decodeString(83, '\0', 19).intern(), decodeString(102, '\0', 35).intern() + t.getLocalizedMessage());
        }

        return new ArrayList<View>();
    }

    /**
     * Accepts a field holding either a List or a View array. A list is returned as the same
     * object, not copied, and an array is wrapped by Arrays.asList as a fixed-size view. Null or
     * any other type gives a new empty list. The handle is cached on first use without the lock
     * the other handles use.
     */
    private static List<View> readViewList(Class viewsClass, Object viewsInstance) throws Exception {
        if (viewsListField == null) {
            viewsListField = viewsClass.getDeclaredField(decodeString(488, '\u3415', 6).intern());
            viewsListField.setAccessible(true);
        }

        Object viewsListObj = viewsListField.get(viewsInstance);

        if (viewsListObj instanceof List<?>) {
            return (List<View>) viewsListField.get(viewsInstance);
        } else if (viewsListObj instanceof View[]) {
            return Arrays.asList((View[]) viewsListField.get(viewsInstance));
        } else {
            return new ArrayList<View>();
        }
    }

    /**
     * Above level 14 the listeners sit on a separate holder object fetched by getListenerInfo, so
     * both the target object and the class to search switch to that holder. At level 14 and below
     * the field is read straight off the View. A null holder means there is nothing to read. A
     * failed lookup leaves the field null, so the get throws, and the catch turns that into null.
     */
    static public View.OnClickListener getClickListener(View view) {
        Object listenerInfo = view;
        Class listenerClass = View.class;


        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                listenerInfo = getListenerInfo(view);
                if (listenerInfo == null) {
                    return null;
                }
                listenerClass = listenerInfo.getClass();
            }

            // We want to be thread safe and only change the synchronized
            // reference once so that we don't recreate the Field object
            // over and over
            synchronized (AdIdUtils.class) {
                // The handle is found from the class of the first holder seen and reused for every
                // later view.
                if (clickListenerField == null) {
                    clickListenerField = findField(listenerClass, decodeString(137, '\ube9a', 16).intern());
                }
            }

            return (View.OnClickListener) clickListenerField.get(listenerInfo);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Follows the same holder logic as getClickListener, with its own cached handle; any failure,
     * including a failed lookup, yields null.
     */
    static public View.OnTouchListener getTouchListener(View view) {
        Object listenerInfo = view;
        Class listenerClass = View.class;

        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                listenerInfo = getListenerInfo(view);
                if (listenerInfo == null) {
                    return null;
                }
                listenerClass = listenerInfo.getClass();
            }

            // We want to be thread safe and only change the synchronized
            // reference once so that we don't recreate the Field object
            // over and over
            synchronized (AdIdUtils.class) {
                if (touchListenerField == null) {
                    touchListenerField = findField(listenerClass, decodeString(153, '\ue6c8', 16).intern());
                }
            }

            return (View.OnTouchListener) touchListenerField.get(listenerInfo);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Retrieve and save the field reference based on name
     *
     * @return field
     */
    static public Field getAbsListField() {
        try {
            // We want to be thread safe and only change the synchronized
            // reference once so that we don't recreate the Field object
            // over and over
            synchronized (AdIdUtils.class) {
                // A failed lookup stores null here, so the method returns null and retries on its
                // next call.
                if (absListField == null) {
                    absListField = findField(AbsListView.class, decodeString(169, '\0', 17).intern());
                }
            }

            return absListField;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Not cached, so the field is looked up on every call. A wrong value type or a failed lookup
     * is logged and gives null.
     */
    static public MediaPlayer getVideoPlayer(VideoView view) {
        try {
            Field field;
            if (true) {
                field = findField(VideoView.class, decodeString(186, '\u6174', 12).intern());
                if (field != null) return (MediaPlayer) field.get(view);
            } else {
                field = findField(VideoView.class, decodeString(16172, '\u6174', 33).intern());
                if (field != null) return (MediaPlayer) field.get(view);
            }
        } catch (Exception e) {
            Logger.logError(decodeString(83, '\0', 19).intern(),
                    decodeString(198, '\u9e53', 23).intern(),
                    e, false);
        }
        return null;
    }

    /**
     * Replaces the player's stored info listener with a wrapper around the previous one, which may
     * be null, and the given handler. The read and the write are separate steps with no lock.
     */
    static public void wrapInfoListener(MediaPlayer mediaPlayer, InfoListenerWrapper.InfoHandler listener) {
        Field field;
        if (true) {
            field = findField(MediaPlayer.class, decodeString(221, '\0', 15).intern());
        } else {
            field = findField(MediaPlayer.class, decodeString(21501, '\0', 79).intern());
        }
        try {
            MediaPlayer.OnInfoListener originalListener = (MediaPlayer.OnInfoListener) field.get(mediaPlayer);
            // Without this check a second call would put one wrapper inside another.
            if (originalListener instanceof InfoListenerWrapper) return;
            MediaPlayer.OnInfoListener wrappedListener = new InfoListenerWrapper(originalListener, listener);
            field.set(mediaPlayer, wrappedListener);
        } catch (Exception e) {
            Logger.logError(decodeString(83, '\0', 19).intern(),
                    decodeString(236, '\u39c3', 35).intern(),
                    e, false);
        }
    }

    /**
     * Same read, check and replace sequence as wrapInfoListener, applied to the completion
     * listener.
     */
    static public void wrapCompletionListener(MediaPlayer mediaPlayer, CompletionListenerWrapper.CompletionHandler listener) {
        Field field;
        if (true) {
            field = findField(MediaPlayer.class, decodeString(271, '\udb6e', 21).intern());
        } else {
            field = findField(MediaPlayer.class, decodeString(18954, '\udb6e', 76).intern());
        }
        try {
            MediaPlayer.OnCompletionListener originalListener = (MediaPlayer.OnCompletionListener) field.get(mediaPlayer);
            if (originalListener instanceof CompletionListenerWrapper) return;
            MediaPlayer.OnCompletionListener wrappedListener = new CompletionListenerWrapper(originalListener, listener);
            field.set(mediaPlayer, wrappedListener);
        } catch (Exception e) {
            Logger.logError(decodeString(83, '\0', 19).intern(),
                    decodeString(292, '\u0e41', 41).intern(),
                    e, false);
        }
    }

    /**
     * Same pattern for the prepared listener; the name lookup has no alternative branch here.
     */
    static public void wrapPreparedListener(MediaPlayer mediaPlayer, PreparedListenerWrapper.PreparedHandler listener) {
        Field field;
        field = findField(MediaPlayer.class, decodeString(333, '\ub204', 19).intern());
        try {
            MediaPlayer.OnPreparedListener originalListener = (MediaPlayer.OnPreparedListener) field.get(mediaPlayer);
            if (originalListener instanceof PreparedListenerWrapper) return;
            MediaPlayer.OnPreparedListener wrappedListener = new PreparedListenerWrapper(originalListener, listener);
            field.set(mediaPlayer, wrappedListener);
        } catch (Exception e) {
            Logger.logError(decodeString(83, '\0', 19).intern(),
                    decodeString(352, '\0', 39).intern(),
                    e, false);
        }
    }

    /**
     * Same pattern for the seek-complete listener.
     */
    static public void wrapSeekCompleteListener(MediaPlayer mediaPlayer, SeekCompleteListenerWrapper.SeekCompleteHandler listener) {
        Field field;
        if (true) {
            field = findField(MediaPlayer.class, decodeString(391, '\0', 23).intern());
        } else {
            field = findField(MediaPlayer.class, decodeString(19357, '\0', 74).intern());
        }
        try {
            MediaPlayer.OnSeekCompleteListener originalListener = (MediaPlayer.OnSeekCompleteListener) field.get(mediaPlayer);
            if (originalListener instanceof SeekCompleteListenerWrapper) return;
            MediaPlayer.OnSeekCompleteListener wrappedListener = new SeekCompleteListenerWrapper(originalListener, listener);
            field.set(mediaPlayer, wrappedListener);
        } catch (Exception e) {
            Logger.logError(decodeString(83, '\0', 19).intern(),
                    decodeString(414, '\udcdb', 38).intern(),
                    e, false);
        }
    }

    /**
     * Returns the field value as a plain Object because its type is not known at compile time. If
     * findField returns null, the get throws and the catch logs and returns null.
     */
    static public Object getWebViewProvider(WebView webView) {
        Field webViewProviderField = null;

        try {
            if (true) {
                webViewProviderField = findField(WebView.class, decodeString(452, '\0', 9).intern());
            } else {
                webViewProviderField = findField(WebView.class, decodeString(2849, '\0', 102).intern());
            }
            return webViewProviderField.get(webView);
        } catch (Exception e) {
            Logger.logError(decodeString(83, '\0', 19).intern(),
                    decodeString(461, '\0', 27).intern(),
                    e, false);

            return null;
        }
    }

    /**
     * Shared by the click and touch getters; the handle is looked up once under the lock, and any
     * failure yields null.
     */
    private static Object getListenerInfo(View view) {
        try {
            synchronized (AdIdUtils.class) {
                if (listenerInfoField == null) {
                    listenerInfoField = findField(android.view.View.class, decodeString(494, '\u8df7', 13).intern());
                }
            }

            return listenerInfoField.get(view);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * getDeclaredField only searches fields declared by the exact class given, not by its
     * superclasses, so the class passed in must be the one that declares the field. On failure it
     * logs and returns null, and callers must handle that.
     */
    private static Field findField(Class viewClass, String field) {
        try {
            Field mInfoField;
            if (true) {
                mInfoField = viewClass.getDeclaredField(field);
            } else {
                mInfoField = viewClass.getDeclaredField(field);
            }
            // Set our field so we can read it and get it.
            mInfoField.setAccessible(true);

            return mInfoField;
        } catch (Exception e) {
            // Something wasn't successful, return null
            Logger.logError(decodeString(83, '\0', 19).intern(),
                    decodeString(507, '\uffa6', 25).intern(),
                    e, false);
        }
        return null;
    }


    /**
     * Multiplied by the character index in decodeString; the long product is XORed with the
     * promoted char, and the cast keeps only the low 16 bits. At index 0 the product is 0, so the
     * first character is just the table entry XOR the per-string key.
     */
    private static long xorKey = -7644805879685841815L;
    private static char[] stringTable ;

    static {
        try {
            // Encoded string table, read as UTF-16 chars
            char[] chars = new char[532];
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 532);
            stringTable = chars;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Each output char is the table entry at offset plus i, XORed with the index-scaled mask and
     * then the per-string key. An offset plus length beyond the table throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int offset, char key, int length) {
        char[] cBuffer = new char[length];
        for (int i = 0; i < length; i++) {
            cBuffer[i] = (char) ((stringTable[offset + i] ^ (i * xorKey)) ^ key);
        }
        return new String(cBuffer);
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
