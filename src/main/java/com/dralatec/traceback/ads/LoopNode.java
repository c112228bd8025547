/*
 * Runs a loop built from four child nodes and gives it value semantics. equals compares head,
 * condition, body and next in turn, treating two nulls as equal. hashCode folds the same four
 * hashes with a multiply-by-31 scheme, so equal loops hash alike. toString renders head,
 * condition, body and next in that order between decoded separators. evaluate relies only on
 * Node.resolve, Result.isTruthy and the breaking and returning flags of the Result from next.
 */
package com.dralatec.traceback.ads;

/**
 * A loop node: {@link #head} is resolved once, then while {@link #condition} is truthy
 * {@link #next} is evaluated. A breaking result ends the loop, a returning result is
 * returned, and otherwise {@link #body} is resolved before the next pass.
 */
public final class LoopNode extends Expression {
    private static int lastIndex = 1;
    private static int nextIndex;
    private static int[] decodeTable = {};
    /**
     * Resolved after each pass that neither breaks nor returns; its Result is discarded.
     */
    private Node body;
    private Node condition;
    private Node head;
    /**
     * Typed as Expression rather than Node because the loop reads the breaking and returning flags
     * from the Result of evaluate.
     */
    private Expression next;

    /**
     * @param head node resolved once before the loop, may be null
     * @param condition the loop condition
     * @param body node resolved after each pass, may be null
     * @param next node evaluated on each pass
     */
    public LoopNode(Node head, Node condition, Node body, Expression next) {
        this.head = head;
        this.condition = condition;
        this.body = body;
        this.next = next;
    }

    @Override
    public final Result evaluate(Scope ctx, Options options) {
        int step = lastIndex + 85;
        nextIndex = step % 128;
        // headDone and noHead are labelled blocks. A null head breaks to noHead and builds an
        // unused empty Result, while a present head is resolved and skips that step.
        headDone: {
            noHead: {
                Node head;
                if (step % 2 != 0) {
                    head = this.head;
                    try {
                        int trap = 72 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (head == null) {
                        break noHead;
                    }
                } else {
                    head = this.head;
                    if ((head != null ? 75 : 93) == 93) {
                        break noHead;
                    }
                }
                // The head's Result is discarded; only its effects on ctx carry into the loop.
                head.resolve(ctx, options);
                int headStep = nextIndex + 101;
                lastIndex = headStep % 128;
                int headParity = headStep % 2;
                break headDone;
            }
            new Result(null);
        }
        while (true) {
            // The condition is resolved again before every pass. If it is falsy at the start, next
            // is never evaluated.
            if (condition.resolve(ctx, options).isTruthy()) {
                Result result = next.evaluate(ctx, options);
                if ((!result.isBreaking() ? 31 : 73) == 31) {
                    int passStep = lastIndex + 113;
                    nextIndex = passStep % 128;
                    int passParity = passStep % 2;
                    // A returning result, such as one from a FlaggedNode, leaves the loop
                    // unchanged, and the body is not resolved for that pass.
                    if (result.isReturning()) {
                        return result;
                    }
                    Node body = this.body;
                    if (body != null) {
                        int bodyStep = lastIndex + 21;
                        nextIndex = bodyStep % 128;
                        int bodyParity = bodyStep % 2;
                        body.resolve(ctx, options);
                        continue;
                    }
                    // With no body the pass ends here and the condition is checked again.
                    new Result(null);
                    continue;
                }
            }
            // Both a falsy condition and a breaking result arrive here. The Result of a breaking
            // next is therefore not passed on, and the caller gets an empty Result instead.
            Result result = new Result(null);
            int endStep = lastIndex + 39;
            nextIndex = endStep % 128;
            if ((endStep % 2 != 0 ? 83 : 80) != 83) {
                return result;
            }
            try {
                int length = ((Object[]) null).length;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public final String toString() {
        // Pieces are appended in the order head, condition, body, next. The same decoded separator
        // follows head and condition, and a different one precedes next.
        StringBuilder builder = new StringBuilder();
        int[] prefix = {};
        int alternative = 5;
        builder.append(decodeString(prefix, 5).intern());
        int headMissing = head != null ? 0 : 1;
        int marker = 49;
        if (headMissing == 0) {
            int step = nextIndex + 73;
            lastIndex = step % 128;
            if ((step % 2 == 0 ? 49 : alternative) != 49) {
                builder.append(head);
            } else {
                builder.append(head);
                try {
                    int trap = 34 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        // This int pair decodes through decodeString to the separator that is appended again after
        // the condition.
        builder.append(decodeString(new int[]{-1253084748, -2058683132}, 2).intern());
        builder.append(condition);
        builder.append(decodeString(new int[]{-1253084748, -2058683132}, 2).intern());
        // A null body adds nothing, leaving the two separators around its slot adjacent.
        if ((body == null ? 77 : marker) != 77) {
            int step = lastIndex + 73;
            nextIndex = step % 128;
            int parity = step % 2;
            builder.append(body);
            int afterStep = lastIndex + 67;
            nextIndex = afterStep % 128;
            int afterParity = afterStep % 2;
        }
        return builder.append(decodeString(new int[]{-43072465, 1210822480}, 2).intern()).append(next).toString();
    }

    @Override
    public final boolean equals(Object o) {
        // Identity is an early true. Otherwise the classes must match exactly, as getClass is
        // compared rather than using instanceof.
        if (this == o) {
            return true;
        }
        if ((o != null ? 0 : 1) != 1 && getClass() == o.getClass()) {
            LoopNode loopNode = (LoopNode) o;
            // Each field uses its own equals when present, and a null field matches only a null
            // field.
            if ((head != null ? 0 : 1) != 1) {
                int step = nextIndex + 65;
                lastIndex = step % 128;
                int parity = step % 2;
                if (!head.equals(loopNode.head)) {
                    return false;
                }
            } else if (loopNode.head != null) {
                return false;
            }
            Node condition = this.condition;
            if (condition != null) {
                if (!condition.equals(loopNode.condition)) {
                    int step = lastIndex + 81;
                    nextIndex = step % 128;
                    int parity = step % 2;
                    return false;
                }
            } else if (loopNode.condition != null) {
                return false;
            }
            if ((body != null ? 0 : 1) != 0) {
                if (loopNode.body != null) {
                    return false;
                }
            } else {
                int step = lastIndex + 71;
                nextIndex = step % 128;
                if (step % 2 != 0) {
                    boolean equals = body.equals(loopNode.body);
                    try {
                        ((LoopNode) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (!equals) {
                        return false;
                    }
                } else if (!body.equals(loopNode.body)) {
                    return false;
                }
            }
            // next is checked last, so once the first three fields match, its equals decides the
            // result.
            if ((next != null ? 8 : 51) != 51) {
                return next.equals(loopNode.next);
            }
            if (loopNode.next == null) {
                int step = nextIndex + 67;
                lastIndex = step % 128;
                int parity = step % 2;
                return true;
            }
            int step = lastIndex + 29;
            nextIndex = step % 128;
            int parity = step % 2;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes ((h(head) * 31 + h(condition)) * 31 + h(body)) * 31 + h(next), with 0 for a
        // null field and silent int overflow. All fields null gives 0; only next with hash 5 gives
        // 5; only head with hash 1 gives 29791.
        int step = nextIndex + 11;
        lastIndex = step % 128;
        int parity = step % 2;
        int headMarker = head != null ? 21 : 36;
        int none = 0;
        int hashCode;
        if (headMarker != 36) {
            hashCode = head.hashCode();
            int headStep = nextIndex + 89;
            lastIndex = headStep % 128;
            int headParity = headStep % 2;
        } else {
            hashCode = 0;
        }
        // Multiplying before adding the next field makes the order matter, so swapping head and
        // condition usually changes the hash.
        int headHash = hashCode * 31;
        int conditionHash;
        if ((condition != null ? 0 : 1) != 0) {
            conditionHash = 0;
        } else {
            int conditionStep = lastIndex + 93;
            nextIndex = conditionStep % 128;
            int conditionParity = conditionStep % 2;
            conditionHash = condition.hashCode();
        }
        int partial = (headHash + conditionHash) * 31;
        Node body = this.body;
        int bodyHash;
        if (body != null) {
            int bodyStep = nextIndex + 37;
            lastIndex = bodyStep % 128;
            if (bodyStep % 2 == 0) {
                bodyHash = body.hashCode();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                bodyHash = body.hashCode();
            }
            int afterStep = lastIndex + 13;
            nextIndex = afterStep % 128;
            int afterParity = afterStep % 2;
        } else {
            bodyHash = 0;
        }
        int withBody = (partial + bodyHash) * 31;
        Expression next = this.next;
        return withBody + (next != null ? next.hashCode() : none);
    }

    /** Decodes packed int pairs into characters and keeps the first {@code length} of them. */
    private static String decodeString(int[] data, int length) {
        // data holds two ints per four-character block, each int split into its high and low 16
        // bits. Each block passes through BlockCipher.processBlock with decodeTable as key, and
        // the four results are written into output.
        int step = lastIndex + 93;
        nextIndex = step % 128;
        Object table;
        char[] output;
        char[] block;
        if (step % 2 != 0) {
            block = new char[4];
            output = new char[data.length * 1];
            // The clone keeps any change processBlock makes to the key off the shared static
            // array.
            table = decodeTable.clone();
        } else {
            block = new char[4];
            output = new char[data.length << 1];
            table = decodeTable.clone();
        }
        int[] key = (int[]) table;
        for (int pos = 0; (pos < data.length ? 87 : 57) != 57; pos += 2) {
            block[0] = (char) (data[pos] >> 16);
            block[1] = (char) data[pos];
            int nextPos = pos + 1;
            block[2] = (char) (data[nextPos] >> 16);
            block[3] = (char) data[nextPos];
            BlockCipher.processBlock(block, key, false);
            // pos counts ints, so pos << 1 is the char index: the pair at pos 2 fills output
            // positions 4 to 7.
            int outPos = pos << 1;
            output[outPos] = block[0];
            output[outPos + 1] = block[1];
            output[outPos + 2] = block[2];
            output[outPos + 3] = block[3];
        }
        // Only the first length chars are kept. The calls here ask for 2 of the 4 chars that one
        // pair yields.
        String str = new String(output, 0, length);
        int endStep = lastIndex + 81;
        nextIndex = endStep % 128;
        if ((endStep % 2 != 0 ? 0 : 1) != 1) {
            try {
                int trap = 16 / 0;
                return str;
            } catch (Throwable e) {
                throw e;
            }
        }
        return str;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
