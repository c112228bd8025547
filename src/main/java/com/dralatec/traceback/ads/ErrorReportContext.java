/*
 * Holds a field-inspection config builder, tags, a level and a FieldFilter, and builds an
 * ObjectFieldSpec from them. ReportBridge exposes this state through name-based calls. callMethod
 * maps a name to an action and applies a setter to either the config builder or the filter
 * builder. A setter call returns the bridge so calls can chain, while the finishing action stores
 * the built filter and returns the context. build(checker) is meant to be called on that returned
 * context.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.ObjectFieldChecker;

import java.util.List;

public class ErrorReportContext {

    /**
     * Set only by ReportBridge's constructor, and build dereferences it, so a context needs to
     * come from a bridge.
     */
    private ObjectFieldSpec.Builder configBuilder;
    private List<String> tags;
    /**
     * Stays null until ReportBridge's finishing action stores the built filter here.
     */
    private FieldFilter options;
    private int level;

    /**
     * Combines the builder's current settings with the stored tags and level. The builder object
     * is kept, not replaced, so setter calls made on the bridge after the context was returned
     * still affect later builds.
     */
    public final ObjectFieldSpec build(ObjectFieldChecker checker) {
        return configBuilder.build(checker, tags, level);
    }

    public final FieldFilter getOptions() {
        return options;
    }

    /**
     * Each bridge owns one context and one FieldFilter.Builder. Setter actions mutate these and
     * return the bridge, so callers chain calls before the finishing action hands back the
     * context.
     */
    public static final class ReportBridge extends BaseFunctions implements BridgeInvoker {
        // Obfuscation counters; their parity picks some of the branches below
        private static int primaryCounter = 1;
        private static int secondaryCounter;
        private static char[] cipherData = {};
        private static long cipherKey = -2010378840649137584L;
        /**
         * Created once per bridge, so every run of the finishing action returns this same object.
         */
        private ErrorReportContext holder = new ErrorReportContext();
        private FieldFilter.Builder filterBuilder;

        public ReportBridge(List<String> tags, int level) {
            holder.configBuilder = new ObjectFieldSpec.Builder();
            holder.tags = tags;
            holder.level = level;
            filterBuilder = new FieldFilter.Builder();
        }

        @Override
        public final Object callMethod(String name, List<Object> args, CallSink sink, Scope scope) {
            // 65535 matches no action label. A name with no case, or one whose hash matches but
            // whose text does not, keeps this value, reaches default and yields null.
            char action = 65535;
            switch (name.hashCode()) {
                case -1930334554:
                    if (name.equals(decode(153, '\ueb2f', 15).intern())) {
                        action = 7;
                        break;
                    }
                    break;
                case -1826216039:
                    if (name.equals(decode(249, '\u7284', 10).intern())) {
                        secondaryCounter = (primaryCounter + 11) % 128;
                        action = '\f';
                        break;
                    }
                    break;
                case -994397843:
                    if (name.equals(decode(135, '\0', 18).intern())) {
                        action = 6;
                        break;
                    }
                    break;
                case -941967812:
                    if (name.equals(decode(66, '\0', 18).intern())) {
                        action = 3;
                        break;
                    }
                    break;
                case -770599694:
                    if (name.equals(decode(0, '\0', 19).intern())) {
                        action = 0;
                        break;
                    }
                    break;
                case -235079533:
                    if (name.equals(decode(215, '\0', 18).intern())) {
                        secondaryCounter = (primaryCounter + 47) % 128;
                        action = '\n';
                        break;
                    }
                    break;
                case -213689933:
                    if (name.equals(decode(112, '\uc8a3', 23).intern())) {
                        action = 5;
                        break;
                    }
                    break;
                case 94094958:
                    if (name.equals(decode(286, '\u7fc0', 5).intern())) {
                        action = 15;
                        break;
                    }
                    break;
                case 841006591:
                    if (name.equals(decode(168, '\uc687', 25).intern())) {
                        int step = primaryCounter + 75;
                        secondaryCounter = step % 128;
                        // An odd counter sends this name to the default branch
                        action = step % 2 != 0 ? (char) 59 : '\b';
                        break;
                    }
                    break;
                case 902024524:
                    if (name.equals(decode(259, '\uac7e', 10).intern())) {
                        action = '\r';
                        break;
                    }
                    break;
                case 923334616:
                    if (name.equals(decode(269, '\uedec', 17).intern())) {
                        primaryCounter = (secondaryCounter + 27) % 128;
                        action = 14;
                        primaryCounter = (secondaryCounter + 15) % 128;
                        break;
                    }
                    break;
                case 1080975014:
                    if (name.equals(decode(193, '\0', 22).intern())) {
                        action = '\t';
                        break;
                    }
                    break;
                case 1083215325:
                    if (name.equals(decode(233, '\0', 16).intern())) {
                        primaryCounter = (secondaryCounter + 121) % 128;
                        action = 11;
                        break;
                    }
                    break;
                case 1202614773:
                    if (name.equals(decode(45, '\0', 21).intern())) {
                        secondaryCounter = (primaryCounter + 63) % 128;
                        action = 2;
                        break;
                    }
                    break;
                case 1689765750:
                    if (name.equals(decode(84, '\uf313', 28).intern())) {
                        action = 4;
                        break;
                    }
                    break;
                case 1766229249:
                    if (name.equals(decode(19, '\0', 26).intern())) {
                        action = 1;
                        break;
                    }
                    break;
            }
            // Each setter action reads its value from args[0] through getArg with the type it
            // expects and returns the bridge. Action 15 returns the holder instead.
            switch (action) {
                case 0:
                    holder.configBuilder.setMaxDepth(getArg(args, 0, Integer.class).intValue());
                    return this;
                case 1:
                    holder.configBuilder.setArrayLimit(getArg(args, 0, Integer.class).intValue());
                    return this;
                case 2:
                    holder.configBuilder.setArrayEnabled(getArg(args, 0, Boolean.class).booleanValue());
                    return this;
                case 3:
                    holder.configBuilder.setObjectLimit(getArg(args, 0, Integer.class).intValue());
                    return this;
                case 4:
                    holder.configBuilder.setCollectionLimit(getArg(args, 0, Integer.class).intValue());
                    return this;
                case 5:
                    holder.configBuilder.setDepthEnabled(getArg(args, 0, Boolean.class).booleanValue());
                    return this;
                case 6:
                    holder.configBuilder.setMapLimit(getArg(args, 0, Integer.class).intValue());
                    return this;
                case 7:
                    holder.configBuilder.setMapEnabled(getArg(args, 0, Boolean.class).booleanValue());
                    return this;
                case '\b':
                    holder.configBuilder.setDefaultLimit(getArg(args, 0, Integer.class).intValue());
                    return this;
                case '\t':
                    holder.configBuilder.setDefaultEnabled(getArg(args, 0, Boolean.class).booleanValue());
                    return this;
                case '\n':
                    holder.configBuilder.setStrict(getArg(args, 0, Boolean.class).booleanValue());
                    return this;
                case 11:
                    filterBuilder.assignableTo(getArg(args, 0, Class.class));
                    return this;
                case '\f':
                    filterBuilder.exactType(getArg(args, 0, Class.class));
                    return this;
                case '\r':
                    filterBuilder.instanceOf(getArg(args, 0, Class.class));
                    return this;
                case 14:
                    // The same string feeds both builders, so the filter's field name and the
                    // config's extra value always match.
                    String arg = getArg(args, 0, String.class);
                    filterBuilder.setFieldName(arg);
                    holder.configBuilder.setExtra(arg);
                    return this;
                case 15:
                    // Builds a new filter from the builder's current state. Running this action
                    // again replaces options with a new build that includes any filter calls made
                    // since the last one.
                    holder.options = filterBuilder.build();
                    return holder;
                default:
                    return null;
            }
        }

        /**
         * Produces length characters from cipherData starting at offset. Each entry is XORed with
         * its index times cipherKey and with key, and the low 16 bits are kept. For example,
         * offset 286 with length 5 reads entries 286 through 290.
         */
        private static String decode(int offset, char key, int length) {
            // Both writes take secondaryCounter as input, so the second one overwrites the first
            // before the loop starts.
            primaryCounter = (secondaryCounter + 65) % 128;
            char[] chars = new char[length];
            int index = 0;
            primaryCounter = (secondaryCounter + 73) % 128;
            while (index < length) {
                secondaryCounter = (primaryCounter + 37) % 128;
                chars[index] = (char) (cipherData[offset + index] ^ index * cipherKey ^ key);
                index++;
            }
            return new String(chars);
        }
    }
}
