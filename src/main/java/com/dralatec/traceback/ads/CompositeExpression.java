package com.dralatec.traceback.ads;

import java.util.Arrays;
import java.util.List;

/**
 * Represents a composite expression that consists of multiple expressions.
 */
public final class CompositeExpression extends Expression {

    private static short[] shortTable;
    private static byte[] byteTable = new byte[]{-40, -113, -38, 0, 0, 0, -41, -41};
    private static int charOffset = 1118378908;
    private static int stringKey = 42;
    private static int indexStride = 1491565339;

    /**
     * Copied from the constructor's list into an array, so later changes to that list do not reach
     * this expression.
     */
    private Expression[] children ;

    /**
     * Constructor of CompositeExpression.
     * 
     * @param children the list of child {@link Expression} objects.
     */
    public CompositeExpression (List<Expression> children) {this.children = new
            Expression[children.size ()] ; children.toArray (this.children) ;}

    /**
     * Evaluates the composite expression iteratively using the given context
     * and options.
     *
     * @param ctx the evaluation context
     * @param opts the evaluation options
     * @return the result of the evaluation
     */
    
    @Override
    public final Result evaluate (Scope ctx, Options opts) {

        Result result = new Result (null) ;
        // Every child is evaluated against this one childScope built from ctx, never against ctx
        // directly.
        Scope childScope = new Scope (ctx) ;
        for (Expression child : children) {
            result = child.evaluate (childScope, opts) ;
            // Stop at the first child whose result is returning, breaking or continuing.
            if (result.isReturning () || result.isBreaking () || result.isContinuing ()) {
                return result ;
            }
        }
    
        // Reached when no child stopped the loop: the last child's result, or the initial
        // Result(null) when there are no children.
        return result ;
    }

    /**
     * Returns a string representation of the composite expression.
     *
     * @return the string representation
     */
    
    @Override 
    public final String toString () {

        StringBuilder builder = new StringBuilder  () ;
        
        builder.append (decodeString ((byte)0, -43, (short)0, -1491565339, -1118378785).intern ()) ;
        
        // Each child is framed by its own pair of decoded fragments, and one opening and one
        // closing fragment surround them all.
        for (Expression child : children) {
            builder.append (decodeString ((byte)0, -43, (short)0, -1491565337, -1118378876).intern ()) ;
            builder.append (child.toString ()) ;
            builder.append (decodeString ((byte)0, -43, (short)0, -1491565333, -1118378898).intern ()) ;
        }
        
        return builder.append (decodeString ((byte)0, -43, (short)0, -1491565332, -1118378783).intern ()) .toString () ;
    }

    /**
     * Compares this composite expression to another object for equality.
     *
     * @param o the object to compare with
     * @return true if the objects are equal, false otherwise
     */
    
    @Override public final boolean equals (Object o) {

        if (this == o) return true ;
        if (o == null || getClass () != o.getClass ()) return false ;
        CompositeExpression that = (CompositeExpression)o ;
        return Arrays.equals (children, that.children) ;
    }

    /**
     * Returns a hash code for this composite expression.
     *
     * @return the hash code
     */
    
    @Override public final int hashCode () {

        return Arrays.hashCode (children) ;
    }

    // Decodes an obfuscated string constant from the byte table.
    private static String decodeString (byte xorMask, int lengthSeed, short delta, int indexSeed, int firstChar) {
        StringBuilder builder = new StringBuilder () ;
        // Every caller passes -43, so with stringKey 42 the length is -1 and is read from the
        // table instead.
        int length = lengthSeed + stringKey ;
        boolean fromTable = length == -1 ;
        if (fromTable) {
            if (byteTable != null) {
                // indexSeed is offset by indexStride, e.g. -1491565339 + 1491565339 = 0; the cast
                // wraps the sum to a byte.
                length = (byte) (byteTable[indexStride + indexSeed] + stringKey) ;
            } else {
                length = (short) (shortTable[indexStride + indexSeed] + stringKey) ;
            }
        }
        // A length of zero or less yields an empty string.
        if (length > 0) {
            // Steps are read backwards from the end of the run, and the extra 1 skips the table
            // entry that held the length.
            int index = indexSeed + length - 2 + indexStride + (fromTable ? 1 : 0) ;
            char c = (char) (firstChar + charOffset) ;
            builder.append (c) ;
            for (int n = 1; n < length; n++) {
                short step ;
                if (byteTable != null) {
                    step = (byte) (byteTable[index] + delta) ;
                } else {
                    step = (short) (shortTable[index] + delta) ;
                }
                index-- ;
                c += step ^ xorMask ;
                builder.append (c) ;
            }
        }
        return builder.toString () ;
    }
}
