/*
 * Runs one JavaScript call inside the bridge's WebView and routes its answer back to Java. The
 * task stores the callback under a fresh random UUID in the bridge's shared callbacks map. It then
 * loads a script URL from buildScript that carries that ID, so ResultReturnTask can later find and
 * remove the callback. When the WebView is missing, the callback gets an error built from the
 * bridge's errorLog instead.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import com.dralatec.traceback.JsCallback;
import com.dralatec.traceback.SafeRunnable;

import java.util.UUID;

/**
 * A task to evaluate a JavaScript statement in a WebView's context.
 */
final class EvaluateScriptTask extends SafeRunnable {

    private JsBridge bridge;
    private String script;
    private JsCallback callback;

    EvaluateScriptTask(JsBridge bridge, String script, JsCallback callback) {
        this.bridge = bridge;
        this.script = script;
        this.callback = callback;
    }

    @Override
    public final void safeRun() {
        // A null or empty script is skipped entirely: no callback is stored or notified.
        if (!TextUtils.isEmpty(script)) {
            String callbackID = UUID.randomUUID().toString();
            // The callback is stored before the WebView check, so on the error path its entry
            // stays in the map after onError is called.
            bridge.callbacks.put(callbackID, callback);

            if (bridge.webView != null) {
                bridge.webView.loadUrl(decodeString(0, (char)57282, 11).intern() + buildScript(callbackID, script));
            } else {
                callback.onError(decodeString(11, (char)15594, 28).intern() + bridge.errorLog);
            }
        }
    }
        private static long key3 = -6602743911098955559L;

    private static char[] table3 = {};

    /**
     * Each char is table3[key+i] XORed with the low 16 bits of i*key3 and with initialKey. key
     * picks the start in the table and n the length.
     */
    private static String decodeString(int key, char initialKey, int n) {
        char[] res = new char[n];
        for (int i = 0; i < n; i++) {
            res[i] = (char) (table3[key + i] ^ (i * key3) ^ initialKey);
        }
        return new String(res);
    }

    /**
     * The four replacements run in order, so each later one sees the output of the earlier ones.
     * The format template then gets the callback ID twice, along with the interface name decoded
     * with the same arguments createWebView uses to register JsInterface.
     */
    private static String buildScript(String callbackID, String script) {
        script = script.replace(JsBridge.decodeString(31, (char)0, 1).intern(),
                JsBridge.decodeString(32, (char)19135, 2).intern());
        script = script.replace(JsBridge.decodeString(34, (char)46305, 1).intern(),
                JsBridge.decodeString(35, (char)0, 2).intern());
        script = script.replace(JsBridge.decodeString(37, (char)47948, 2).intern(),
                JsBridge.decodeString(39, (char)64132, 3).intern());
        script = script.replace(JsBridge.decodeString(42, (char)50271, 1).intern(),
                JsBridge.decodeString(43, (char)25615, 3).intern());

        return String.format(
                JsBridge.decodeString(46, (char)0, 126).intern(),
                JsBridge.decodeString(7, (char)0, 13).intern(), callbackID, script,
                JsBridge.decodeString(172, (char)48076, 22).intern(),
                JsBridge.decodeString(7, (char)0, 13).intern(), callbackID,
                JsBridge.decodeString(172, (char)48076, 22).intern());
    }

}
