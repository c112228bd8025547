/*
 * Holds one set of field-search criteria and exposes them through FieldDefinition getters: a type
 * to find, a count of fields to skip, an exact-type flag, include and exclude modifier masks, a
 * superclass flag with a depth limit, and a list of types to ignore. Values arrive either in one
 * configure call, which resets and then overwrites every scalar, or through the nested Builder,
 * whose setters write straight into a single instance that build returns. Both classes also offer
 * callMethod, which maps a method name to an index and runs the matching getter or setter with
 * arguments taken from a list. Static counter fields change on most calls and are read by
 * resetFields when it picks defaults.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.FieldDefinition;
import com.dralatec.traceback.FieldDefinitionBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable only in the sense that the class is final; every field can still be changed by the
 * nested Builder, which writes these private fields directly.
 */
public final class FieldDefinitionImpl extends BaseFunctions implements FieldDefinition {
    private int modifiersToExclude;
    private int modifiersToInclude;
    private int skipFields;
    private Class typeToFind;
    private boolean searchForExactType;
    private boolean searchInSuperclass;
    /**
     * The Builder's one-argument searchInSuperclass, and its callMethod without a limit argument,
     * both store -1 here.
     */
    private int superLevelLimit;
    /**
     * This list belongs to the instance and getTypesToIgnore returns it as is, not a copy, so
     * anything added through that reference changes this definition; resetFields clears it in
     * place rather than replacing it.
     */
    private List<Class> typesToIgnore = new ArrayList<Class>();

    /**
     * Static, so it is shared by every instance; resetFields reads it, which means the defaults it
     * picks depend on calls already made on any instance.
     */
    private static int counter;
    private static int cursor;
    private static byte[] byteTable;
    private static int charOffset;
    private static int lengthBias;
    private static int indexBase;
    private static short[] shortTable;

    static {
        cursor = 1;

        byteTable = new byte[] {};
        // These feed decodeString: lengthBias is added to every requested length, charOffset to
        // the first character, and indexBase to every table index.
        charOffset = (int)1019257777;
        lengthBias = (int)6;
        indexBase = -205219538;
    }

    /**
     * Starts from whatever defaults resetFields picks, so even an instance that is never
     * configured has an empty ignore list and a superLevelLimit of 0.
     */
    public FieldDefinitionImpl() {
        resetFields();
    }

    final void resetFields() {
        // The parity of counter decides the defaults; since 83 is odd and 128 even, counter is odd
        // exactly when cursor is even. With cursor at its initial 1, counter becomes 84, the else
        // branch runs, and the defaults are exact-type search on, both masks 0 and superclass
        // search off.
        counter = (cursor + 83) % 128;
        if ((counter % 2 != 0) ) {
            typeToFind = null;
            skipFields = 0;
            searchForExactType = false;
            modifiersToInclude = 1;
            modifiersToExclude = 1;
            searchInSuperclass = true;
        } else {
            typeToFind = null;
            skipFields = 0;
            searchForExactType = true;
            modifiersToInclude = 0;
            modifiersToExclude = 0;
            searchInSuperclass = false;
        }
        // Both branches agree on these two: the limit goes back to 0 and the ignore list is
        // emptied.
        superLevelLimit = 0;
        typesToIgnore.clear();
        counter = (cursor + 73) % 128;
        if (counter % 2 != 0) {
            ((FieldDefinitionImpl) null).hashCode();
        }
    }

    public final void configure(Class typeToFind, int skipFields, boolean searchForExactType, int modifiersToInclude, int modifiersToExclude, boolean searchInSuperclass, int superLevelLimit) {
        cursor = (counter + 117) % 128;
        // Every scalar that resetFields sets is overwritten just below, so its lasting effect is
        // the cleared typesToIgnore list; after any configure call the ignore list is empty and
        // types must be added again.
        resetFields();

        this.typeToFind = typeToFind;
        this.skipFields = skipFields;
        this.searchForExactType = searchForExactType;
        this.modifiersToInclude = modifiersToInclude;
        this.modifiersToExclude = modifiersToExclude;
        this.searchInSuperclass = searchInSuperclass;
        this.superLevelLimit = superLevelLimit;
        cursor = (counter + 45) % 128;
    }

    @Override
    public final Class getTypeToFind() {
        counter = (cursor + 37) % 128;
        if ((counter % 2 != 0) ) {

            try {
                int zero = 56 / 0;
            } finally {
            }
        }
        return this.typeToFind;
    }

    @Override
    public final int getSkipFields() {
        cursor = (counter + 1) % 128;
        int skipFields = this.skipFields;
        counter = (cursor + 113) % 128;
        if (counter % 2 != 0) {
            ((FieldDefinitionImpl) null).hashCode();
        }
        return skipFields;
    }

    @Override
    public final boolean shouldSearchForExactType() {
        cursor = (counter + 85) % 128;
        boolean searchForExactType = this.searchForExactType;
        counter = (cursor + 19) % 128;
        if ((counter % 2 != 0) ) {
            ((FieldDefinitionImpl) null).hashCode();
        }
        return searchForExactType;
    }

    @Override
    public final int getModifiersToInclude() {
        counter = (cursor + 49) % 128;
        int modifiersToInclude = this.modifiersToInclude;
        counter = (cursor + 95) % 128;
        return modifiersToInclude;
    }

    @Override
    public final int getModifiersToExclude() {
        counter = (cursor + 113) % 128;
        int modifiersToExclude = this.modifiersToExclude;
        cursor = (counter + 89) % 128;
        return modifiersToExclude;
    }

    @Override
    public final boolean shouldSearchInSuperclass() {
        cursor = (counter + 89) % 128;
        int n = (cursor % 2 == 0) ? 0 : 1;
        boolean searchInSuperclass;
        if (n != 1) {
            searchInSuperclass = this.searchInSuperclass;
            ((FieldDefinitionImpl) null).hashCode();
        } else {
            searchInSuperclass = this.searchInSuperclass;
        }
        counter = (cursor + 67) % 128;
        return searchInSuperclass;
    }

    @Override
    public final int getSuperLevelLimit() {
        counter = (cursor + 91) % 128;
        int superLevelLimit = this.superLevelLimit;
        counter = (cursor + 15) % 128;
        return superLevelLimit;
    }

    @Override
    public final List<Class> getTypesToIgnore() {
        counter = (cursor + 23) % 128;
        List<Class> typesToIgnore = this.typesToIgnore;
        counter = (cursor + 3) % 128;
        return typesToIgnore;
    }

    /**
     * Resolves name in two steps: the switch on hashCode narrows it to one candidate, and equals
     * confirms it against a string rebuilt by decodeString, so a different name with a colliding
     * hash still falls through. Index 0 configures from seven list arguments and returns null;
     * indices 1 to 8 return the matching getter's value, boxed for primitives; an unmatched name
     * leaves index -1 and also returns null.
     */
    @Override
    public final Object callMethod(String name, List<Object> args, CallSink callSink, Scope scope) {
        int index = -1;
        switch (name.hashCode()) {
            case -1697766748: {
                // Each case compares against a freshly decoded string; intern hands back the
                // pooled copy, though equals compares content either way.
                if (name.equals(decodeString((byte)0, 7, (short)60, 205219546, -1019257674).intern())) {
                    index = 1;
                }
                break;
            }
            case -1694235413: {
                if (name.equals(decodeString((byte)0, 18, (short)65, 205219570, -1019257662).intern())) {
                    counter = (cursor + 69) % 128;
                    index = 3;
                }
                break;
            }
            case -1364618692: {
                if (name.equals(decodeString((byte)0, 12, (short)23, 205219656, -1019257674).intern())) {
                    index = 7;
                }
                break;
            }
            case -514282226: {
                if (name.equals(decodeString((byte)0, 7, (short)-65, 205219558, -1019257674).intern())) {
                    index = 2;
                }
                break;
            }
            case 40343229: {
                if (name.equals(decodeString((byte)0, 18, (short)-108, 205219633, -1019257662).intern())) {
                    index = 6;
                }
                break;
            }
            case 206689723: {
                if (name.equals(decodeString((byte)0, 3, (short)-45, 205219538, -1019257662).intern())) {
                    index = 0;
                }
                break;
            }
            case 463659024: {
                if (name.equals(decodeString((byte)0, 10, (short)122, 205219673, -1019257674).intern())) {
                    counter = (cursor + 121) % 128;
                    index = 8;
                }
                break;
            }
            case 624599687: {
                if (name.equals(decodeString((byte)0, 15, (short)62, 205219593, -1019257674).intern())) {
                    index = 4;
                }
                break;
            }
            case 1655843769: {
                if (name.equals(decodeString((byte)0, 15, (short)-123, 205219613, -1019257674).intern())) {
                    index = 5;
                }
                break;
            }
            default: {
                break;
            }

        }
        switch (index) {

            case 0: {
                // Arguments are read by position in configure's own order: type, skip count, exact
                // flag, include mask, exclude mask, superclass flag, depth limit.
                final Class typeToFind = getArg(args, 0, Class.class);
                final int skipFields = getArg(args, 1, Integer.class);
                final boolean searchForExactType = getArg(args, 2, Boolean.class);
                final int modifiersToInclude = getArg(args, 3, Integer.class);
                final int modifiersToExclude = getArg(args, 4, Integer.class);
                final boolean searchInSuperclass = getArg(args, 5, Boolean.class);
                final int superLevelLimit = getArg(args, 6, Integer.class);
                configure(typeToFind, skipFields, searchForExactType, modifiersToInclude, modifiersToExclude, searchInSuperclass, superLevelLimit);
                // break rather than return, so this case reaches the final return null.
                break;
            }
            case 1: {
                return this.getTypeToFind();

            }
            case 2: {
                return this.getSkipFields();

            }
            case 3: {
                return this.shouldSearchForExactType();

            }
            case 4: {
                return this.getModifiersToInclude();

            }
            case 5: {
                return this.getModifiersToExclude();

            }
            case 6: {
                return this.shouldSearchInSuperclass();

            }
            case 7: {
                return this.getSuperLevelLimit();

            }
            case 8: {
                return this.getTypesToIgnore();

            }
        }

        return null;
    }

    // Rebuilds an obfuscated string from the byte (or short) table.
    private static String decodeString(byte xorKey, int length, short shift, int index, int firstChar) {
        // The characters are appended one at a time as they are derived, so each depends on the
        // one before it.
        StringBuilder builder = new StringBuilder();
        // count is the number of characters produced: length plus lengthBias, so a length of 4
        // gives 10. Only a sum of exactly -1 switches to reading the count from the table entry at
        // indexBase + index.
        int count = length + lengthBias;
        boolean fromTable = count == -1;
        if (fromTable) {
            if (byteTable == null) {
                count = (short) (shortTable[indexBase + index] + lengthBias);
            } else {
                count = (byte) (byteTable[indexBase + index] + lengthBias);
            }
        }
        // A count of zero or less skips the loop and yields an empty string.
        if (count > 0) {
            cursor = (counter + 87) % 128;
            // position starts at the last table entry for this string and moves down one per
            // character, so the count - 1 entries read end at indexBase + index; when the count
            // came from the table, the adjust of 1 starts them one entry later, past the entry
            // that held the count.
            int position = index + count - 2 + indexBase;
            int adjust;
            if (fromTable) {
                cursor = (counter + 47) % 128;
                counter = (cursor + 71) % 128;
                adjust = 1;
            } else {
                adjust = 0;
            }
            position += adjust;
            // The first character comes from firstChar plus charOffset, not from the table; each
            // later one is the previous character plus (entry + shift) xor xorKey, so the table
            // holds running deltas rather than characters.
            char c = (char) (firstChar + charOffset);
            builder.append(c);
            for (int j = 1; j < count; j++) {
                counter = (cursor + 53) % 128;
                if (counter % 2 != 0) {
                    int zero = 17 / 0;
                }
                // shortTable is read only when byteTable is null; on the byte path the cast keeps
                // each sum to a signed 8-bit value before the xor, and the compound += wraps the
                // result into char range.
                if (byteTable == null) {
                    c += (short) (shortTable[position] + shift) ^ xorKey;
                } else {
                    c += (byte) (byteTable[position] + shift) ^ xorKey;
                    counter = (cursor + 53) % 128;
                }
                position--;
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Fills one FieldDefinitionImpl created in its constructor, and build hands back that same
     * object. Calls made on the builder after build therefore still change the definition already
     * returned.
     */
    public static final class Builder extends BaseFunctions implements FieldDefinitionBuilder {
        private FieldDefinitionImpl definition;

        /**
         * These static fields are the builder's own, separate from the outer class's fields of the
         * same names; stringSeed is subtracted from every character that decodeString produces.
         */
        private static int stringSeed;
        private static int cursor;
        private static int counter;
        static
        {
            stringSeed = 26 + 1;
            counter = 0;
            cursor = 1;
        }
        public Builder() {
            // The new definition starts from resetFields defaults, which follow the outer class's
            // static counters at this moment.
            definition = new FieldDefinitionImpl();
        }

        @Override
        public final FieldDefinitionBuilder setTypeToFind(Class cls) {
            counter = (cursor + 53) % 128;
            // There is no check, so null is stored as given.
            definition.typeToFind = cls;
            counter = (cursor + 73) % 128;
            return this;
        }

        @Override
        public final FieldDefinitionBuilder skipFields(int skip) {
            counter = (cursor + 119) % 128;
            int n = (counter % 2 != 0) ? 11 : 94;
            if (n != 94) {
                definition.skipFields = skip;
                int zero = 16 / 0;
            } else {
                // The count is stored unchecked, so negative values pass through.
                definition.skipFields = skip;
            }
            return this;
        }

        @Override
        public final FieldDefinitionBuilder searchForExactType(boolean value) {
            counter = (cursor + 111) % 128;
            definition.searchForExactType = value;
            cursor = (counter + 63) % 128;
            if (cursor % 2 == 0) {
                ((Builder) null).hashCode();
            }
            return this;
        }

        @Override
        public final FieldDefinitionBuilder searchInSuperclass(boolean value) {
            cursor = (counter + 43) % 128;
            int n = (cursor % 2 == 0) ? 0 : 1;
            if (n != 1) {
                definition.searchInSuperclass = value;
                definition.superLevelLimit = -1;
                ((Builder) null).hashCode();
            } else {
                // The one-argument form stores -1 as the depth limit in both branches, the same
                // value callMethod uses when no limit argument is given.
                definition.searchInSuperclass = value;
                definition.superLevelLimit = -1;
            }
            cursor = (counter + 107) % 128;
            int n1 = (cursor % 2 == 0) ? 68 : 31;
            if (n1 != 31) {

                try {
                    int zero = 56 / 0;
                } finally {
                }
            }
            return this;
        }

        @Override
        public final FieldDefinitionBuilder searchInSuperclass(boolean value, int superLevelLimit) {
            counter = (cursor + 11) % 128;
            definition.searchInSuperclass = value;
            // The limit is stored as given, replacing any -1 left by the one-argument form.
            definition.superLevelLimit = superLevelLimit;
            cursor = (counter + 11) % 128;
            return this;
        }

        @Override
        public final FieldDefinitionBuilder addTypeToIgnore(Class cls) {
            cursor = (counter + 11) % 128;
            // Duplicates are not filtered: adding the same class twice leaves it in the list
            // twice.
            definition.typesToIgnore.add(cls);
            cursor = (counter + 93) % 128;
            if (cursor % 2 == 0) {
                ((Builder) null).hashCode();
            }
            return this;
        }

        @Override
        public final FieldDefinitionBuilder addModifiersToInclude(int modifiers) {
            cursor = (counter + 63) % 128;
            definition.modifiersToInclude = (cursor % 2 == 0) ? modifiers & definition.modifiersToInclude : modifiers | definition.modifiersToInclude;
            return this;
        }

        @Override
        public final FieldDefinitionBuilder addModifiersToExclude(int modifiers) {
            cursor = (counter + 21) % 128;
            // Bits accumulate by OR, so masks from earlier calls stay set: an existing 0x1
            // combined with 0x8 gives 0x9. They are cleared only through reset.
            definition.modifiersToExclude = modifiers | definition.modifiersToExclude;
            counter = (cursor + 1) % 128;
            if (counter % 2 != 0) {
                ((Builder) null).hashCode();
            }
            return this;
        }

        @Override
        public final FieldDefinitionBuilder reset() {
            cursor = (counter + 13) % 128;
            // Resets the shared definition in place, clearing its ignore list too, so a
            // FieldDefinition already returned by build changes as well.
            definition.resetFields();
            cursor = (counter + 121) % 128;
            if (cursor % 2 == 0) {
                int zero = 33 / 0;
            }
            return this;
        }

        @Override
        public final FieldDefinition build() {
            counter = (cursor + 25) % 128;
            if ((counter % 2 != 0) ) {

                try {
                    int zero = 84 / 0;
                } finally {
                }
            }
            // Returns the builder's own instance, not a copy; repeated build calls give the same
            // object.
            return this.definition;
        }

        /**
         * Maps a name to an index the same way the outer callMethod does, then applies it to the
         * definition. Indices 0 to 2, 5 and 6 write fields directly and return the builder for
         * chaining; 3 and 4 go through the add methods, so masks are merged rather than replaced;
         * 7 resets; 8 returns the definition as build does; an unmatched name returns null.
         */
        @Override
        public final Object callMethod(String name, List<Object> args, CallSink callSink, Scope scope) {
            int index = -1;
            switch (name.hashCode()) {
                case -1347544616: {
                    if (name.equals(decodeString(12, 129, 18, "", false).intern())) {
                        index = 2;
                    }
                    break;
                }
                case -923635536: {
                    if (name.equals(decodeString(10, 129, 13, "", false).intern())) {
                        index = 0;
                    }
                    break;
                }
                case -216533736: {
                    if (name.equals(decodeString(4, 130, 10, "", false).intern())) {
                        cursor = (counter + 87) % 128;
                        index = 1;
                    }
                    break;
                }
                case 94094958: {
                    if (name.equals(decodeString(2, 132, 5, "", false).intern())) {
                        index = 8;
                    }
                    break;
                }
                case 108404047: {
                    if (name.equals(decodeString(3, 136, 5, "", false).intern())) {
                        index = 7;
                    }
                    break;
                }
                case 387034026: {
                    if (name.equals(decodeString(5, 131, 18, "", true).intern())) {
                        index = 5;
                    }
                    break;
                }
                case 391966482: {
                    if (name.equals(decodeString(5, 128, 21, "", false).intern())) {
                        index = 3;
                    }
                    break;
                }
                case 1067445448: {
                    if (name.equals(decodeString(12, 128, 15, "", false).intern())) {
                        index = 6;
                        cursor = (counter + 5) % 128;
                    }
                    break;
                }
                case 1423210564: {
                    if (name.equals(decodeString(2, 128, 21, "", false).intern())) {
                        cursor = (counter + 29) % 128;
                        index = cursor % 2 != 0 ? 4 : 3;
                    }
                    break;
                }
            }
            switch (index) {

                case 0: {
                    final Class typeToFind = getArg(args, 0, Class.class);
                    definition.typeToFind = typeToFind;
                    return this;
                }
                case 1: {
                    final int skip = getArg(args, 0, Integer.class);
                    definition.skipFields = skip;
                    return this;
                }
                case 2: {
                    final boolean searchForExactType = getArg(args, 0, Boolean.class);
                    definition.searchForExactType = searchForExactType;
                    return this;
                }
                case 3: {
                    final int modifiersToInclude = getArg(args, 0, Integer.class);
                    return this.addModifiersToInclude(modifiersToInclude);

                }
                case 4: {
                    final int modifiersToExclude = getArg(args, 0, Integer.class);
                    return this.addModifiersToExclude(modifiersToExclude);

                }
                case 5: {
                    final boolean searchInSuperclass = getArg(args, 0, Boolean.class);
                    final int superLevelLimit;
                    // The limit argument is optional; without it -1 is stored, matching the
                    // one-argument searchInSuperclass.
                    if (args.size() > 1) {
                        counter = (cursor + 73) % 128;
                        superLevelLimit = getArg(args, 1, Integer.class);
                    } else {
                        superLevelLimit = -1;
                    }
                    definition.searchInSuperclass = searchInSuperclass;
                    definition.superLevelLimit = superLevelLimit;
                    return this;
                }
                case 6: {
                    final Class typeToIgnore = getArg(args, 0, Class.class);
                    definition.typesToIgnore.add(typeToIgnore);
                    return this;
                }
                case 7: {
                    return this.reset();

                }
                case 8: {
                    return this.definition;

                }
            }

            return null;
        }

        /**
         * Rebuilds a string from alphabet in three stages: shift each character, rotate the array,
         * then reverse it if asked.
         */
        private static String decodeString(int padding, int charOffset, int length, String alphabet, boolean reverse) {
            counter = (cursor + 15) % 128;
            char[] charArray;
            if ((alphabet != null ? 0 : 9) == 0) {
                charArray = alphabet.toCharArray();
            } else {
                charArray = null;
            }
            char[] array = new char[length];
            for (int i = 0; i < length; ++i) {
                // Each output character is the source character plus charOffset minus stringSeed
                // (27), with both the cast and the compound subtraction wrapping within char
                // range.
                array[i] = (char)(charArray[i] + charOffset);
                array[i] -= stringSeed;
            }
            // A positive padding rotates the array left by that many places: with length 5 and
            // padding 2, "abcde" becomes "cdeab". The copy into array2 takes a snapshot first, so
            // both writes back into array read unmodified data.
            if (padding > 0) {
                cursor = (int) (counter + 73) % 128;
                final char[] array2 = new char[length];
                System.arraycopy(array, 0, array2, 0, length);
                System.arraycopy(array2, 0, array, length - padding, padding);
                System.arraycopy(array2, padding, array, 0, length - padding);
            }
            char[] array2;
            // Reversing flips the order of the rotated array, so "cdeab" would become "baedc".
            if (reverse != false) {
                array2 = new char[length];
                int j = 0;
                while ((j < length ? 13 : 117) != 117) {
                    cursor = (counter + 113) % 128;
                    if ((cursor % 2 == 0) ) {
                        array2[j] = array[0 + (length << j)];
                        j += 88;
                    } else {
                        array2[j] = array[length - j - 1];
                        ++j;
                    }
                }
                counter = (cursor + 15) % 128;
            } else {
                // Without reversing, the rotated array is used directly and no second array is
                // allocated.
                array2 = array;
            }
            return new String(array2);
        }

    }

}
