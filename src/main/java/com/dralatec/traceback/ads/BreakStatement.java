package com.dralatec.traceback.ads;

/**
 * The break statement: it always evaluates to a breaking result and provides a fixed string
 * representation.
 */
public final class BreakStatement extends Expression {

    private static int xorKey = 27;
    
    /**
     * Evaluates the break statement.
     *
     * @param ctx The context in which the evaluation takes place.
     * @param opts The options to control the evaluation.
     * @return A Result object that is breaking.
     */
    
    @Override public final Result evaluate (Scope ctx, Options opts) {

        Result result = new Result (null) ;
        result.breakLoop () ;
        
        return result ;
    }

    /**
     * Returns a string representation of the stub expression.
     *
     * @return A string representation of the stub expression.
     */
    
    @Override public final String toString () {
    
        return decodeText (3, 123, 6, "\u0005\u0012\u0002\uffdb\u000b\u0001", true ) .intern () ;
    }

    // Decodes an obfuscated string constant by shifting, rotating and optionally reversing its chars.
    private static String decodeText (int rotation, int offset, int length, String text, boolean reverse) {
        char[] source = text != null ? text.toCharArray () : null ;
        char[] chars = new char[length] ;
        for (int n = 0; n < length; n++) {
            chars[n] = (char) (source[n] + offset) ;
            chars[n] -= xorKey ;
        }
        if (rotation > 0) {
            char[] copy = new char[length] ;
            System.arraycopy (chars, 0, copy, 0, length) ;
            int tail = length - rotation ;
            System.arraycopy (copy, 0, chars, tail, rotation) ;
            System.arraycopy (copy, rotation, chars, 0, tail) ;
        }
        char[] result ;
        if (reverse) {
            result = new char[length] ;
            for (int n = 0; n < length; n++) {
                result[n] = chars[length - n - 1] ;
            }
        } else {
            result = chars ;
        }
        return new String (result) ;
    }
}
