package com.dralatec.traceback.ads;

/**
 * Represents a quoted string expression in the hierarchy of expressions.
 */
public final class QuotedString extends Literal<String> {

    private static char charKey = '\u0001';
    private static char[] quoteChars = new char[]{'"'};

    /**
     * Constructor for the QuotedString class.
     *
     * @param value The string value of the quoted string.
     * @param id The identifier associated with this quoted string.
     */
    public QuotedString (String value, Identifier id) { super (StringPool.intern (value), id) ; }

    /**
     * Returns a string representation of the quoted string.
     *
     * @return A string representation of the quoted string.
     */
    
    @Override public final String toString () {

        String result  = decodeText ((byte)0, 1, "\"") .intern () + super.toString () + decodeText ((byte)0, 1, "\"") .intern () ;
        
        return result ;
    }

    // Decodes an obfuscated string constant pair by pair over the char table.
    private static String decodeText (byte shift, int length, String text) {
        char[] source = text != null ? text.toCharArray () : null ;
        char[] table = quoteChars ;
        char key = charKey ;
        char[] result = new char[length] ;
        if (length % 2 != 0) {
            length-- ;
            result[length] = (char) (source[length] - shift) ;
        }
        if (length > 1) {
            for (int first = 0; first < length; first += 2) {
                char c1 = source[first] ;
                int second = first + 1 ;
                char c2 = source[second] ;
                if (c1 == c2) {
                    result[first] = (char) (c1 - shift) ;
                    result[second] = (char) (c2 - shift) ;
                } else {
                    int row1 = IntMath.divide (c1, key) ;
                    int col1 = IntMath.remainder (c1, key) ;
                    int row2 = IntMath.divide (c2, key) ;
                    int col2 = IntMath.remainder (c2, key) ;
                    if (col1 == col2) {
                        int prevRow1 = IntMath.previousIndex (row1, key) ;
                        int prevRow2 = IntMath.previousIndex (row2, key) ;
                        int index1 = IntMath.multiplyAdd (prevRow1, col1, key) ;
                        int index2 = IntMath.multiplyAdd (prevRow2, col2, key) ;
                        result[first] = table[index1] ;
                        result[second] = table[index2] ;
                    } else if (row1 == row2) {
                        int prevCol1 = IntMath.previousIndex (col1, key) ;
                        int prevCol2 = IntMath.previousIndex (col2, key) ;
                        int index1 = IntMath.multiplyAdd (row1, prevCol1, key) ;
                        int index2 = IntMath.multiplyAdd (row2, prevCol2, key) ;
                        result[first] = table[index1] ;
                        result[second] = table[index2] ;
                    } else {
                        int index1 = IntMath.multiplyAdd (row1, col2, key) ;
                        int index2 = IntMath.multiplyAdd (row2, col1, key) ;
                        result[first] = table[index1] ;
                        result[second] = table[index2] ;
                    }
                }
            }
        }
        return new String (result) ;
    }
}
