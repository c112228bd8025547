package com.dralatec.traceback.ads;

/**
 * An arithmetic expression over two {@link Node}s.
 * <p>
 * After evaluation of its two nodes, this expression will be evaluated to
 * whatever the {@link #apply(Number, Number)} implementation returns.
 * </p>
 */
public abstract class ArithmeticExpression extends BinaryExpression {
  public ArithmeticExpression(final Node left, final Node right, final Identifier location) {
    super(left, right, location);
  }

  @Override
  public final Result evaluate(final Scope context, final Options options) {
    final Number left = getLeft().resolve(context, options).asNumber();
    final Number right = getRight().resolve(context, options).asNumber();
    return new Result(apply(left, right));
  }

  public abstract Number apply(Number left, Number right);
}
