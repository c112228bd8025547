package com.dralatec.traceback.ads;

/**
 * Represents a conditional expression in the evaluation tree. This class can
 * evaluate a condition, and based on the result, it can then evaluate either a
 * "then" branch or an optional "else" branch.
 */
public final class ConditionalExpression extends Expression {

    private static char keyD = '\u26c8';
    private static char keyC = '\u0406';
    private static char keyA = '\u3d52';
    private static char keyB = '\ufa55';

    private Node condition ;
    private Expression thenBranch ;
    private Expression elseBranch ;

    /**
     * Constructs a ConditionalExpression with the specified condition, thenBranch, and elseBranch.
     * @param condition The condition to be evaluated.
     * @param thenBranch The expression to be evaluated if the condition is true.
     * @param elseBranch The expression to be evaluated if the condition is false. Can be null.
     */
    public ConditionalExpression (Node condition, Expression thenBranch, Expression elseBranch) {

        this.condition = condition ;
        this.thenBranch = thenBranch ;
        this.elseBranch = elseBranch ;
    }

    /**
     * Evaluates the conditional expression within the given context and options.
     * @param ctx The context in which the expression should be evaluated.
     * @param opts The options for the evaluation.
     * @return The result of the evaluation.
     */
    
    @Override
    public final Result evaluate (Scope ctx, Options opts) {

        // condition must be non-null, and thenBranch must be non-null whenever the condition is
        // truthy; both use ctx as given.
        if (condition.resolve (ctx, opts) .isTruthy ()) return thenBranch.evaluate (ctx, opts);

        // Without an else branch a false condition yields Result(Boolean.FALSE), not the
        // Result(null) that other expressions return.
        return elseBranch != null ? elseBranch.evaluate (ctx, opts) : new Result (Boolean.FALSE) ;
    }

    /**
     * Returns a string representation of the conditional expression.
     * @return A string representation of the expression.
     */
    
    @Override public final String toString () {

        StringBuilder result = new StringBuilder () ;

        result.append (decodeText ("\u92f7\ud34e\ubc72\ua4a2\uf3e3\u1c0e").intern ());
        result.append (this.condition) ;
        result.append (decodeText ("\ub820\u9f95").intern ()) ;

        // The fragment before a branch depends only on whether that branch is a
        // CompositeExpression.
        if (this.thenBranch instanceof CompositeExpression ) {
            result.append (decodeText ("\u62d7\u1e19").intern ()) ;
        } else {
            result.append (decodeText ("\uadd6\u5648").intern ()) ;
        }
        result.append (this.thenBranch) ;

        if (this.elseBranch != null ) {
            // The same type check runs before and after the decoded else fragment, so the else
            // branch is framed on both sides.
            if (this.elseBranch instanceof CompositeExpression) {
                result.append (decodeText ("\u62d7\u1e19").intern ()) ;
            } else {
                result.append (decodeText ("\uadd6\u5648").intern ()) ;
            }
            result.append (decodeText ("\u38e7\u8271\u84b6\uac4b\u210a\u0d53").intern ()) ;
            if (this.elseBranch instanceof CompositeExpression) {
                result.append (decodeText ("\u62d7\u1e19").intern ()) ;
            } else {
                result.append (decodeText ("\uadd6\u5648").intern ()) ;
            }

            result.append (this.elseBranch) ;
        }

        return result.toString () ;
    }

    /**
     * Determines whether the current instance is equal to the specified object.
     * @param o The object to compare with the current instance.
     * @return `true` if the specified object is equal to the current instance; otherwise, `false`.
     */
    
    @Override public final boolean equals (Object o) {

        if (this == o) return true ;
        if (o == null || getClass () != o.getClass ()) return false ;
        ConditionalExpression that = (ConditionalExpression) o ;
        // Fields are compared tolerating null, with the same null handling as hashCode, so equal
        // objects hash equally.
        if (condition != null ? !condition.equals (that.condition) : that.condition != null) return false ;
        if (thenBranch != null ? !thenBranch.equals (that.thenBranch) : that.thenBranch != null) return false ;
        return elseBranch != null ? elseBranch.equals (that.elseBranch) : that.elseBranch == null ;
    }

    /**
     * Returns the hash code for this Conditional Expression.
     * @return The hash code for this instance.
     */
    
    @Override public final int hashCode () {

        int result = condition != null ? condition.hashCode () : 0 ;
        // Hashes combine with a multiplier of 31; e.g. hashes 1, 2 and a null else give
        // (31*1+2)*31+0 = 1023.
        result = 31 * result + (thenBranch != null ? thenBranch.hashCode () : 0) ;
        result = 31 * result + (elseBranch != null ? elseBranch.hashCode () : 0) ;
        return result ;
    }

    // Decodes an obfuscated string constant two chars at a time; the first decoded char is the length.
    private static String decodeText (String text) {
        char[] encoded = text != null ? text.toCharArray () : null ;
        char[] decoded = new char[encoded.length] ;
        char[] pair = new char[2] ;
        // text must have an even length, or an odd one reads past the end at encoded[next].
        for (int n = 0; n < encoded.length; n += 2) {
            pair[0] = encoded[n] ;
            int next = n + 1 ;
            pair[1] = encoded[next] ;
            PairCipher.decrypt (pair, keyA, keyB, keyC, keyD) ;
            decoded[n] = pair[0] ;
            decoded[next] = pair[1] ;
        }
        char length = decoded[0] ;
        // The length char must not exceed encoded.length - 1, or the String constructor throws.
        return new String (decoded, 1, length) ;
    }

}
