/*
 * Lets Java call JavaScript functions in a hidden WebView and receive their results through
 * callbacks. The constructor posts WebView creation to the main looper, so webView stays null
 * until that post runs. callJs formats a call with Formatter and hands it to EvaluateScriptTask,
 * which stores the callback. JsInterface.returnResultToJava hands results to ResultReturnTask,
 * which removes the callback. WebView work from callJs and destroy goes through runOnMainThread,
 * with destroy queuing ClearWebViewTask.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dralatec.traceback.JsCallback;
import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import java.nio.charset.Charset;
import java.util.HashMap;

/**
 * A bridge between native Java code and JavaScript running in a WebView.
 * Java calls JS by loading script URLs in the WebView, whereas JS calls Java through
 * a registered JavaScript interface.
 */
public final class JsBridge {

    /**
     * Keyed by the UUID strings EvaluateScriptTask creates; ResultReturnTask removes an entry when
     * its result arrives.
     */
    final HashMap<String, JsCallback> callbacks = new HashMap<String, JsCallback>();
    /**
     * Null until the posted creation runs, after a failed creation, and after ClearWebViewTask.
     */
    WebView										webView;
    private Handler 								mainHandler;
    /**
     * Set only when the WebView constructor throws. It holds the exception class name, a decoded
     * separator and the exception's message.
     */
    String									errorLog;

    public JsBridge(final Context context) {
        // mainHandler is written under the same lock that getHandler takes, so other threads read
        // the assigned handler.
        synchronized (this) {
            this.mainHandler = new Handler(Looper.getMainLooper());

            final JsBridge self = this;
            this.mainHandler.post(new SafeRunnable() {
                @Override
                public void safeRun() {
                    // Runs on the main thread, where WebView must be created and used; a failed
                    // creation stores null.
                    self.webView = createWebView(context);
                }
            });
        }
    }

    private WebView createWebView(Context context) {
        WebView webView;
        try {
            webView = new WebView(context);
        }
        catch (Exception e) {
            this.errorLog = "" + e.getClass().getName() + decodeString(0, (char)8563, 2).intern() + e.getLocalizedMessage();
            return null;
        }

        // The view is never drawn; it exists only to run scripts.
        webView.setWillNotDraw(true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName(decodeString(2, (char)0, 5).intern());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                logConsole("" + message.messageLevel() + decodeChars(true, "", new int[] {}).intern(),
                        message.sourceId(), message.lineNumber(), message.message());

                return super.onConsoleMessage(message);
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                logConsole("", sourceID, lineNumber, message);
                super.onConsoleMessage(message, lineNumber, sourceID);
            }

            private void logConsole(String prefix,
                                    String sourceID, int lineNumber, String message) {
                LogUtils.LogDebug(decodeChars(false, "", new int[] {}).intern(), "" + prefix + message + decodeChars(false, "", new int[] {}).intern() + lineNumber + decodeChars(false, "", new int[] {}).intern() + sourceID);
            }
        });
        // Page scripts reach returnResultToJava under this decoded name, the same one buildScript
        // puts into each call.
        webView.addJavascriptInterface(new JsInterface(this), decodeString(7, (char)0, 13).intern());

        // The view is returned right after this load starts, without waiting for it to finish.
        webView.loadUrl(decodeString(20, (char)0, 11).intern());

        return webView;
    }

    /**
     * On the main thread the runnable runs at once; on any other thread it is posted to the main
     * handler. If getHandler returns null, the runnable is not run.
     */
    final void runOnMainThread(Runnable runnable) {
        Handler currentHandler = getHandler();
        if (currentHandler != null) {
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                runnable.run();
            }
            else {
                currentHandler.post(runnable);
            }
        }
    }

    /**
     * The constructor's creation post was queued first, so a task posted from here runs after it.
     * A call made on the main thread before that post has run executes at once and sees a null
     * webView.
     */
    final void callJs(JsCallback callback, String funcName, Object... params) {
        String script = Formatter.format(funcName, params);
        runOnMainThread(new EvaluateScriptTask(this, script, callback));
    }

    private synchronized Handler getHandler() {
        return mainHandler;
    }

    public final void destroy() {
        runOnMainThread(new ClearWebViewTask(this));
    }

    private static long bridgeKey = 3676478738670583254L;

    private static char[] bridgeTable = {};

    /**
     * Each char is bridgeTable[offset+i] XORed with the low 16 bits of i*bridgeKey and with
     * initialKey.
     */
    static String decodeString(int offset, char initialKey, int n) {
        char[] res = new char[n];
        for (int i = 0; i < n; i++) {
            res[i] = (char) (bridgeTable[offset + i] ^ (i * bridgeKey) ^ initialKey);
        }
        return new String(res);
    }

    private static char[] consoleTable = {};

    // Decodes a string of the console log table: optional bit flags, rotation, reversal and shift.
    private static String decodeChars(boolean reverse, String flags, int[] params) {
        byte[] flagBytes = flags != null ? flags.getBytes(Charset.forName("ISO-8859-1")) : null;
        // params holds the offset into consoleTable, the length, the shift and the rotation, in
        // that order.
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] chars = new char[length];
        System.arraycopy(consoleTable, offset, chars, 0, length);
        if (flagBytes != null) {
            char[] decoded = new char[length];
            char previous = 0;
            for (int i = 0; i < length; i++) {
                // Each char is doubled, gets one added where its flag byte is 1, and has the
                // previous decoded char subtracted. For example, chars 5 and 7 with flags 1 and 0
                // give 11, then 14-11=3.
                if (flagBytes[i] == 1) {
                    decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                } else {
                    decoded[i] = (char) ((chars[i] << 1) - previous);
                }
                previous = decoded[i];
            }
            chars = decoded;
        }
        // Moves the first rotation chars to the end: "abcde" with rotation 2 becomes "cdeab".
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - rotation, rotation);
            System.arraycopy(copy, rotation, chars, 0, length - rotation);
        }
        // Reversal follows rotation, and the shift is subtracted from every char last.
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = chars[length - i - 1];
            }
            chars = reversed;
        }
        if (shift > 0) {
            for (int i = 0; i < length; i++) {
                chars[i] -= params[2];
            }
        }
        return new String(chars);
    }

    /**
     * Builds a call expression as text: the stringified arguments are joined with a decoded
     * separator, then functionName and the joined text fill a decoded template.
     */
    static final class Formatter {
        public static String format(String functionName, Object... args) {
            StringBuilder builder = new StringBuilder();
            int argLen = args.length;
            for (int i = 0; i < argLen; i++) {
                Object obj = args[i];
                if (i > 0) {
                    builder.append(decodeString(0, (char)0, 2).intern());
                }
                // A null argument becomes the text "null".
                builder.append(obj != null ? stringify(obj) : String.valueOf(obj));
            }
            return String.format(decodeString(2, (char)62060, 6).intern(), functionName, builder);
        }

        /**
         * A string gets four ordered replacements and is then wrapped by a decoded format. Any
         * other object keeps its toString text only if Double.parseDouble accepts it, and
         * otherwise becomes empty. For example, Integer 42 gives "42" and Boolean true gives "".
         */
        private static String stringify(Object obj) {
            if (obj instanceof String) {
                String valueStr = (String) obj;

                valueStr = valueStr.replace(decodeString(8, (char)55442, 1).intern(), decodeString(9, (char)0, 2).intern());
                valueStr = valueStr.replace(decodeString(11, (char)0, 1).intern(), decodeString(12, (char)0, 2).intern());
                valueStr = valueStr.replace(decodeString(14, (char)17010, 1).intern(), decodeString(15, (char)37996, 2).intern());
                valueStr = valueStr.replace(decodeString(17, (char)27251, 1).intern(), decodeString(18, (char)0, 2).intern());

                return String.format(decodeString(20, (char)0, 4).intern(), valueStr);
            }
            else {
                String number = "";
                try {
                    Double.parseDouble(obj.toString());
                    number = obj.toString();
                }
                catch (NumberFormatException ignored) {
                }
                return number;
            }
        }
                private static long decodeKey = -6280594524212711802L;

        private static char[] decodeTable = {};

        /**
         * Each char is decodeTable[offset+i] XORed with the low 16 bits of i*decodeKey and with
         * initialKey.
         */
        public static String decodeString(int offset, char initialKey, int n) {
            char[] res = new char[n];
            for (int i = 0; i < n; i++) {
                res[i] = (char) (decodeTable[offset + i] ^ (i * decodeKey) ^ initialKey);
            }
            return new String(res);
        }

    }
}
