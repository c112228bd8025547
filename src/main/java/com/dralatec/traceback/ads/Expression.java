package com.dralatec.traceback.ads;

/**
 * The Expression class represents a general expression that can be evaluated in a given {@link Scope} 
 * with a corresponding evaluation result.
 */
public abstract class Expression {

    /**
     * Evaluates the expression in the given context and options.
     *
     * @param ctx The context in which the expression is evaluated.
     * @param opts The options specifying how the expression is evaluated.
     * @return The result of the expression evaluation.
     */
    public abstract Result evaluate (Scope ctx, Options opts) ;

}
