package com.dralatec.traceback.ads;

import java.nio.ByteBuffer;

public abstract class AdEventBridge extends ScriptBridge {

    public static final class NamedAgentAdapter extends AdEventBridge {
        private static char[] chars;
        private static long decodeKey;

        // Loads the encoded character table and its key.
        static {
            try {
                char[] cs = new char[1541];
                ByteBuffer.wrap(""
                        .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1541);
                chars = cs;
                decodeKey = -4505452761043368052L;
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }
    }

}
