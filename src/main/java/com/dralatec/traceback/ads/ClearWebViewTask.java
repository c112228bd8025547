/*
 * Tears down the bridge's WebView on whichever thread runs the task, normally the main thread
 * through JsBridge.destroy. It removes the JavaScript interface, loads a decoded URL, stops
 * loading, clears history, child views and drawing cache, and destroys the view. It then clears
 * the bridge's reference, so later tasks see a null WebView.
 */
package com.dralatec.traceback.ads;

import android.os.Build;

import com.dralatec.traceback.SafeRunnable;

final class ClearWebViewTask extends SafeRunnable {
    private JsBridge bridge;

    ClearWebViewTask(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void safeRun() {
        // A null WebView means it was never created or was already destroyed, so the task does
        // nothing.
        if (bridge.webView != null) {
            bridge.webView.removeJavascriptInterface(decodeString(1872409009, "", '\u3dc7', "", "\0\0\0\0").intern());

            bridge.webView.loadUrl(decodeString(-568961124, "", '\0', "", "\0\0\0\0").intern());
            bridge.webView.stopLoading();

            // freeMemory is called only below API 19.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                bridge.webView.freeMemory();
            }
            bridge.webView.clearHistory();
            bridge.webView.removeAllViews();
            bridge.webView.destroyDrawingCache();
            bridge.webView.destroy();
            // With the field null, EvaluateScriptTask reports errorLog through the callback
            // instead of using a destroyed view.
            bridge.webView = null;
        }
    }

    private static int intMask = 0;
    private static char salt = (char) 11636;
    private static long mask = 0;

    /**
     * For each index, CharMixer.mix updates the four-char state. The output char is the data char
     * XORed with state slot (i+3)%4 and with the static mask, intMask and salt.
     */
    private static String decodeString(int key, String name, char offset, String sep, String reversed) {
        char[] keySeed = reversed != null ? reversed.toCharArray() : null;
        char[] data = sep != null ? sep.toCharArray() : null;

        char[] input = (name != null ? name.toCharArray() : null).clone();
        char[] keyMaterial = keySeed.clone();

        input[0] = (char) (input[0] ^ offset);
        keyMaterial[2] = (char) (keyMaterial[2] + (char) key);

        int length = data.length;
        char[] res = new char[length];
        for (int i = 0; i < length; i++) {
            CharMixer.mix(input, keyMaterial, i);

            res[i] = (char) (data[i] ^ input[(i + 3) % 4] ^ mask ^ intMask ^ salt);
        }
        return new String(res);
    }
}
