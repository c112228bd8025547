/*
 * Holds the left and right child nodes of a two-operand expression, plus the identifier passed up
 * to Node, and gives subclasses accessors, a text form, and equality and hashing based on those
 * two children. toString joins the left child, a separator from decodeText, the subclass's
 * getOperator symbol, the same separator and the right child. Most methods also advance the two
 * static counters modulo 128, and some counter parities make a call throw before it returns.
 * decodeText builds short strings by running a seed and a key through CharMixer.mix for each input
 * character.
 */
package com.dralatec.traceback.ads;

public abstract class BinaryExpression extends Node {
    // Branch counters; on some parities the code below deliberately raises an exception.
    private static int flowIndex = 1;
    private static int flowCounter;
    /**
     * Combined with maskInt and maskChar into each output character of decodeText.
     */
    private static long maskLong;
    private static char maskChar = '\u8897';
    private static int maskInt;
    /**
     * Either child may be null: equals treats two null children as equal, and hashCode counts a
     * null child as 0.
     */
    private Node left;
    private Node right;

    public BinaryExpression(Node source, Node right, Identifier id) {
        super(id);
        this.left = source;
        this.right = right;
    }

    public final Node getLeft() {
        int state = flowCounter + 31;
        flowIndex = state % 128;
        Node node = this.left;
        int tail = flowCounter + 29;
        flowIndex = tail % 128;
        // tail is even exactly when flowCounter is odd; for example, flowCounter 3 gives 32, so
        // the next line throws instead of returning the child.
        if (tail % 2 == 0) {
            // Deliberate NullPointerException
            int length = ((Object[]) null).length;
        }
        return node;
    }

    public final Node getRight() {
        int state = flowIndex + 55;
        flowCounter = state % 128;
        Node node = this.right;
        int tail = flowCounter + 45;
        flowIndex = tail % 128;
        // flowCounter is taken from flowIndex + 55 just above, so the throw happens whenever that
        // new value is odd; for example, flowCounter 1 gives tail 46.
        if (tail % 2 == 0) {
            // Deliberate ArithmeticException
            int quotient = 58 / 0;
        }
        return node;
    }

    @Override
    public String toString() {
        // String concatenation renders a null child as "null" instead of failing, and the operator
        // text comes from the concrete subclass.
        String result = this.left + decodeText(-2058115127, "", '\ub00c', "", "\0\0\0\0").intern() + getOperator() + decodeText(-2058115127, "", '\ub00c', "", "\0\0\0\0").intern() + this.right;
        int state = flowIndex + 67;
        flowCounter = state % 128;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            int state = flowIndex + 25;
            flowCounter = state % 128;
            return state % 2 == 0;
        }
        if (obj == null) {
            return false;
        }
        int state = flowIndex + 33;
        flowCounter = state % 128;
        if (state % 2 != 0) {
            // Deliberate NullPointerException
            int length = ((Object[]) null).length;
        }
        // The runtime classes must match exactly, so two different subclasses over the same
        // children never compare equal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        BinaryExpression binaryExpression = (BinaryExpression) obj;
        Node node = this.left;
        // Null-safe comparison of the left children: equal when both are null, or when this left
        // equals the other's left.
        if (node != null) {
            if (!node.equals(binaryExpression.left)) {
                int step = flowCounter + 77;
                flowIndex = step % 128;
                return false;
            }
        } else if (binaryExpression.left != null) {
            return false;
        }
        Node node2 = this.right;
        if (node2 != null) {
            // Once the left children match, the right children alone decide the result.
            return node2.equals(binaryExpression.right);
        }
        if (binaryExpression.right != null) {
            return false;
        }
        int tail = flowCounter + 79;
        flowIndex = tail % 128;
        return true;
    }

    @Override
    public int hashCode() {
        Node node = this.left;
        int hashCode;
        if (node != null) {
            int state = flowIndex + 39;
            flowCounter = state % 128;
            hashCode = node.hashCode();
            if (state % 2 != 0) {
                // Deliberate NullPointerException
                int length = ((Object[]) null).length;
            }
        } else {
            hashCode = 0;
        }
        // The usual 31-based combination, with a null child counted as 0; for example, a left hash
        // of 2 and a right hash of 5 give 2 * 31 + 5 = 67.
        int result = hashCode * 31;
        int rightHash = 0;
        Node node2 = this.right;
        if (node2 != null) {
            rightHash = node2.hashCode();
            int step = flowCounter + 111;
            flowIndex = step % 128;
        }
        int sum = result + rightHash;
        int tail = flowCounter + 51;
        flowIndex = tail % 128;
        return sum;
    }

    /**
     * Turns the key, input and seed strings into arrays, alters one seed and one key character,
     * then produces one output character per input position. The arrays are mixed by CharMixer.mix
     * with the loop index before each position is written.
     */
    private static String decodeText(int shift, String seed, char mask, String input, String key) {
        char[] keyChars = null;
        if (key != null) {
            int state = flowIndex + 15;
            flowCounter = state % 128;
            keyChars = key.toCharArray();
        }
        char[] inputChars = null;
        if (input != null) {
            int state = flowCounter + 121;
            flowIndex = state % 128;
            inputChars = input.toCharArray();
            if (state % 2 == 0) {
                // Deliberate NullPointerException
                ((BinaryExpression) null).superHashCode();
            }
        }
        char[] seedChars = null;
        if (seed != null) {
            int state = flowCounter + 117;
            flowIndex = state % 128;
            seedChars = seed.toCharArray();
            int tail = flowIndex + 35;
            flowCounter = tail % 128;
        }
        // Working copies, so mixing never alters the arrays made from the arguments.
        char[] mixed = seedChars.clone();
        char[] schedule = keyChars.clone();
        int i = 0;
        mixed[0] = (char) (mask ^ mixed[0]);
        schedule[2] += (char) shift;
        int length = inputChars.length;
        char[] output = new char[length];
        // The parity of flowIndex + 67 picks the branch each time: odd jumps the index by 36 and
        // uses an AND/OR formula, even steps by one and uses XOR.
        while (i < length) {
            int state = flowIndex + 67;
            flowCounter = state % 128;
            if (state % 2 != 0) {
                CharMixer.mix(mixed, schedule, i);
                output[i] = (char) (int) ((inputChars[i] & mixed[(i >> 3) / 4] | maskLong) - maskInt + maskChar);
                i += 36;
                continue;
            }
            CharMixer.mix(mixed, schedule, i);
            // Each input character is XORed with a seed character chosen by (i + 3) % 4, so i = 0
            // reads mixed[3] and i = 1 reads mixed[0].
            output[i] = (char) (int) (inputChars[i] ^ mixed[(i + 3) % 4] ^ maskLong ^ maskInt ^ maskChar);
            i++;
        }
        return new String(output);
    }

    /**
     * The symbol that toString places between the two children.
     */
    public abstract String getOperator();

    /**
     * Node's hashCode, bypassing the override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
