/*
 * Holds a router and a payload so that, once posted by the router's delayed send, it passes the
 * payload to the router's dispatch under a name rebuilt at run time.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

final class DelayedDispatchTask extends SafeRunnable {
    private static long key = -7633203773415561358L;
    private AdEventRouter router;
    private JSONObject payload;

    DelayedDispatchTask(AdEventRouter router, JSONObject payload) {
        super();
        this.router = router;
        this.payload = payload;
    }

    @Override
    public final void safeRun() {
        router.dispatch(unscramble("").intern(),
                payload);
    }

    /**
     * After StringDecoder decodes the chars, the first four act as a repeating key: each later
     * char is XORed with one of them and with its position times key, and only the chars after
     * those four are returned.
     */
    private static String unscramble(String s) {
        char[] chars = s == null ? null : s.toCharArray();
        char[] transformed = StringDecoder.decode(key, chars);
        for (int offset = 4; offset < transformed.length; offset++) {
            transformed[offset] = (char) (transformed[offset] ^ transformed[offset % 4] ^ (offset - 4) * key);
        }
        return new String(transformed, 4, transformed.length - 4);
    }
}
