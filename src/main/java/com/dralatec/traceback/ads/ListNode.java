/*
 * Evaluates an ordered, fixed array of child nodes into one Result holding a list of their
 * resolved values. Children are copied into the array at construction, and equals and hashCode
 * compare that array element by element. The text form wraps the joined children between two
 * constants produced by the private char-table helper.
 */
package com.dralatec.traceback.ads;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The node that evaluates its children into a list.
 */
final public class ListNode extends Node {
    private Node[] children;

    public ListNode(List<Node> children, Identifier identifier) {
        super(identifier);
        // Copying into an exactly sized array keeps later changes to the caller's list from
        // reaching this node.
        this.children = new Node[children.size()];
        children.toArray(this.children);
    }

    @Override
    public final Result evaluate(Scope context, Options connector) {
        List<Object> result = new ArrayList<Object>();
        for (Node node : children) {
            // All children share one scope and run in order, so a binding made by an earlier child
            // is visible to later ones; no children gives an empty list.
            result.add(node.resolve(context, connector).getValue());
        }
        return new Result(result);
    }

    @Override
    public final String toString() {
        return unscrambleChars(null, null, 127, "\u0081").intern() + joinValues(children) + unscrambleChars(null, null, 127, "\u0082").intern();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        ListNode listNode = (ListNode) obj;

        // Order matters: the same children in a different order are not equal.
        return Arrays.equals(children, listNode.children);

    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(children);
    }

    private static char[] keyTable = {'\u0087', '\u0089'};

    private static boolean flagA = true;
    private static boolean flagB = true;
    private static int offset = 44;

    // Decodes an obfuscated string constant through the key table.
    private static String unscrambleChars(String key, int[] cache, int mask, String hex) {
        int conversion = mask;
        char[] raw = key != null ? key.toCharArray() : null;
        // Java bytes are signed, so chars from 0x80 to 0xFF come out negative, and adding mask
        // shifts them to a non-negative table index.
        byte[] chars = hex != null ? hex.getBytes(StandardCharsets.ISO_8859_1) : null;
        char[] chunks = keyTable;
        int tiny = offset;
        if (flagB) {
            char[] busy = new char[chars.length];
            for (int i = 0, bleh = busy.length; i < bleh; i++) {
                // Input is read back to front, and offset is subtracted from each table entry to
                // form the output char.
                busy[i] = (char) (chunks[chars[(bleh - 1) - i] + conversion] - tiny);
            }
            return new String(busy);
        } else if (flagA) {
            char[] holla = new char[raw.length];
            int odd = holla.length;
            for (int razberry = 0, strawberry = razberry; strawberry < odd; razberry = ++strawberry) {
                holla[razberry] = (char) (chunks[raw[(odd - 1) - strawberry] - conversion] - tiny);
            }
            return new String(holla);
        } else {
            char[] sweetPotato = new char[cache.length];
            int strumMyPanda = 0;
            while (strumMyPanda < sweetPotato.length) {
                sweetPotato[strumMyPanda] = (char) (chunks[cache[(sweetPotato.length - 1) - strumMyPanda] - conversion] - tiny);
                strumMyPanda++;
            }
            return new String(sweetPotato);
        }
    }
}
