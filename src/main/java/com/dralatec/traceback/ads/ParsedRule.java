package com.dralatec.traceback.ads;

/**
 * A parsed rule: its expression is evaluated each time a script reads the rule.
 */
final class ParsedRule extends Node {
    private Node expression;

    ParsedRule(Node expression, Identifier location) {
        super(location);
        this.expression = expression;
    }

    @Override
    public final Result evaluate(Scope context, Options options) {
        return expression.resolve(context, options);
    }

    @Override
    public final String toString() {
        return String.valueOf(expression);
    }
}
