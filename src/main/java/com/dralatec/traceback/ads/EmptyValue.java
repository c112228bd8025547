package com.dralatec.traceback.ads;

/**
 * Represents an empty value in the context of expressions. A shared instance
 * is available through {@link #getInstance()}.
 */
public final class EmptyValue extends Node {

    private static int mask;
    private static long seed;
    private static char salt;
    private static EmptyValue instance ;

    static {
        // Statics are set before the shared instance is built, since decodeText reads mask, seed
        // and salt.
        initStatics () ;
        instance = new EmptyValue () ;
    }

    public EmptyValue () { super (Identifier.create ("", -1)) ; }
     
    /**
     * Retrieves the shared instance of EmptyValue.
     *
     * @return the shared instance of EmptyValue.
     */
    public static synchronized EmptyValue getInstance () { return instance ; }
     
    /**
     * Evaluates the EmptyValue node in the given context with the specified options.
     *
     * @param ctx the context in which to evaluate the EmptyValue node.
     * @param opts the options for evaluation.
     * @return the result of the evaluation.
     */
    
    @Override
    public final Result evaluate (Scope ctx, Options opts) {

        // ctx and opts are ignored, and every call returns a new Result holding null.
        return new Result (null) ;
    }
     
    /**
     * Returns a string representation of the EmptyValue node.
     * 
     * @return the string representation of the EmptyValue node.
     */
    
    @Override public final String toString () {

        return decodeText (0, "\u8ff0\u5961\u3382\u3e9a", '\u9a33', "\u25dc\u39ed\u7a29\u580f", "\0\0\0\0" ) .intern () ;
    }

    // Decodes an obfuscated string constant with a running key stream.
    private static String decodeText (int adjust, String keyText, char keyMask, String data, String stateText) {
        char[] state = stateText != null ? stateText.toCharArray () : null ;
        char[] input = data != null ? data.toCharArray () : null ;
        char[] key = (keyText != null ? keyText.toCharArray () : null).clone () ;
        char[] counter = state.clone () ;
        key[0] = (char) (keyMask ^ key[0]) ;
        counter[2] += (char) adjust ;
        int length = input.length ;
        char[] output = new char[length] ;
        for (int n = 0; n < length; n++) {
            // The key stream advances once per char, so chars must be decoded in order from index
            // 0.
            CharMixer.mix (key, counter, n) ;
            // seed 0 and salt '\0' leave the xor unchanged, and the char cast keeps only the low
            // 16 bits of mask.
            output[n] = (char) (input[n] ^ key[(n + 3) % 4] ^ seed ^ mask ^ salt) ;
        }
        return new String (output) ;
    }

    static void initStatics () {
        mask = -1185779851 ;
        seed = 0L ;
        salt = '\0' ;
    }
     
}
