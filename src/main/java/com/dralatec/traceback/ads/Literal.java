/*
 * Holds one fixed value of any type in the expression tree. evaluate wraps it in a new Result on
 * every call, and toString, equals and hashCode all go by that value alone.
 */
package com.dralatec.traceback.ads;

/**
 * Literal value.
 */
public class Literal<T> extends Node {
    private T value;

    public Literal(T value, Identifier location) {
        super(location);
        this.value = value;
    }

    @Override
    public final Result evaluate(Scope context, Options options) {
        return new Result(this.value);
    }

    @Override
    public String toString() {
        return new StringBuilder().append(this.value).toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Since ANDing with true changes nothing, this is just an identity test: the same instance
        // is equal to itself with no further checks.
        if (!((this != obj) & true)) {
            return true;
        }
        // The exact class must match, so a Literal and a LongLiteral holding equal values are
        // never equal.
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }
        Literal literal = (Literal) obj;
        // A null value is equal only to another null value, and hashCode gives 0 for null, which
        // keeps it consistent with equals.
        if (this.value != null) {
            if (this.value.equals(literal.value)) {
                return true;
            }
        } else if (literal.value == null) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (this.value != null) {
            return this.value.hashCode();
        }
        return 0;
    }
}
