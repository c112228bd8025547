/*
 * Lets scripts call into one ad SDK and look up its classes. callMethod sends a call name to a
 * ScriptFunction from the map that the subclass's createHandlers builds. The constructor then adds
 * three handlers of its own, which replace any subclass entries of the same name. Class lookup
 * tries the built-in type names first, hands names containing a marker text to ClassLoading, and
 * otherwise asks the subclass's loadClassFallback. A version set by a script through one handler
 * takes precedence over the subclass's getSdkVersion, and forwardEvent reports SDK callbacks to a
 * CallSink.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public abstract class ScriptBridge extends BaseFunctions implements BridgeInvoker {
    private static char[] encodedChars = {};
    private static long charMask = 7698733323535832623L;
    private IAgent agent;
    private String logTag;
    /**
     * Set only through setActiveName; while it is non-null, getFullSdkVersion returns it in place
     * of getSdkVersion.
     */
    private String versionOverride;
    private Map<String, ScriptFunction> handlers;

    public ScriptBridge(String logTag, IAgent agent) {
        this.logTag = logTag;
        this.agent = agent;
        // createHandlers runs inside this constructor, before any subclass field initializers, so
        // implementations must not depend on subclass instance fields.
        handlers = createHandlers();
        handlers.put(decode(0, '\ub680', 17).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> list, CallSink sink) {
                // Stores the first argument as the version override and returns the value just
                // stored.
                setActiveName(getArg(list, 0, String.class));
                return versionOverride;
            }
        });
        handlers.put(decode(17, '\u0e04', 19).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> list, CallSink sink) {
                return hasActiveName();
            }
        });
        handlers.put(decode(36, '\uff40', 8).intern(), new ScriptFunction() {
            @Override
            public final Object handle(List<Object> list, CallSink sink) {
                // A non-String first argument throws ClassCastException and an empty list throws
                // IndexOutOfBoundsException; callMethod catches both, logs them and returns null.
                // A failed lookup here returns null without a log.
                return resolveClassByName((String) list.get(0), false);
            }
        });
    }

    public String getFullSdkVersion() {
        String version = versionOverride;
        // Only a null override falls through to the subclass, so an empty override string still
        // wins.
        if (version == null) {
            version = getSdkVersion();
        }
        return version;
    }

    public final Class findClass(String name) {
        try {
            // when DirectSdkReferences reports true, lookup goes straight to the subclass loader
            if (DirectSdkReferences.isEnabled()) {
                return loadClassFallback(name);
            }
            return resolveClassByName(name, false);
        } catch (Throwable error) {
            return null;
        }
    }

    public final Class resolveClass(String name) {
        return resolveClassByName(name, true);
    }

    private Class resolveClassByName(String className, boolean logFailure) {
        try {
            // Names containing the marker text skip the built-in table and go to ClassLoading with
            // the same logging choice.
            if (className.contains(decode(99, '\u95c5', 1).intern())) {
                return ClassLoading.loadClass(className, logFailure);
            }

            // built-in type names map to their primitive classes
            int typeIndex = -1;
            // The hash only picks a candidate and equals confirms it, so another string with the
            // same hash leaves typeIndex at -1. For example, the name that passes the 104431 case
            // sets typeIndex 0, which the next switch turns into int.class.
            switch (className.hashCode()) {
                case -1325958191:
                    if (className.equals(decode(107, '\0', 6).intern())) {
                        typeIndex = 2;
                    }
                    break;
                case 104431:
                    if (className.equals(decode(100, '\u0e92', 3).intern())) {
                        typeIndex = 0;
                    }
                    break;
                case 3029738:
                    if (className.equals(decode(118, '\ubed1', 4).intern())) {
                        typeIndex = 4;
                    }
                    break;
                case 3039496:
                    if (className.equals(decode(126, '\udba4', 4).intern())) {
                        typeIndex = 6;
                    }
                    break;
                case 3052374:
                    if (className.equals(decode(122, '\u72aa', 4).intern())) {
                        typeIndex = 5;
                    }
                    break;
                case 3327612:
                    if (className.equals(decode(103, '\0', 4).intern())) {
                        typeIndex = 1;
                    }
                    break;
                case 3625364:
                    if (className.equals(decode(130, '\uf4aa', 4).intern())) {
                        typeIndex = 7;
                    }
                    break;
                case 97526364:
                    if (className.equals(decode(113, '\ue45c', 5).intern())) {
                        typeIndex = 3;
                    }
                    break;
                case 109413500:
                    if (className.equals(decode(134, '\0', 5).intern())) {
                        typeIndex = 8;
                    }
                    break;
                default:
                    break;
            }

            Class primitiveType;

            // Indices 0 to 8 must stay aligned with the assignments above; -1 reaches default and
            // the subclass lookup.
            switch (typeIndex) {
                case 0:
                    primitiveType = int.class;
                    break;
                case 1:
                    primitiveType = long.class;
                    break;
                case 2:
                    primitiveType = double.class;
                    break;
                case 3:
                    primitiveType = float.class;
                    break;
                case 4:
                    primitiveType = boolean.class;
                    break;
                case 5:
                    primitiveType = char.class;
                    break;
                case 6:
                    primitiveType = byte.class;
                    break;
                case 7:
                    primitiveType = void.class;
                    break;
                case 8:
                    primitiveType = short.class;
                    break;
                default:
                    // A null from the subclass is returned as is and is not logged, because only a
                    // thrown error reaches the catch.
                    primitiveType = loadClassFallback(className);
            }

            return primitiveType;
        } catch (Throwable error) {
            if (logFailure) {
                ErrorLogHelper.logError(logTag, decode(139, '\ua6fb', 6).intern() + className + decode(145, '\0', 10).intern(), error);
            }
        }

        return null;
    }

    public final void setActiveName(String name) {
        versionOverride = name;
    }

    public final boolean hasActiveName() {
        return versionOverride != null;
    }

    public abstract String getSdkVersion();

    abstract Class loadClassFallback(String className);

    @Override
    public Object callMethod(String name, List<Object> args, CallSink sink, Scope context) {
        ScriptFunction handler = handlers.get(name);

        // An Error thrown by a handler is not caught and reaches the caller. An unknown name is
        // logged and returns null, as a failing handler does, so the return value alone does not
        // tell the two apart.
        try {
            if (handler != null) {
                return handler.handle(args, sink);
            }

            ErrorLogHelper.logError(logTag, decode(44, '\u5ce0', 31).intern() + name + decode(75, '\u40f9', 23).intern(), null);
        } catch(Exception ex) {
            ErrorLogHelper.logError(logTag, decode(44, '\u5ce0', 31).intern() + name + decode(98, '\ua20d', 1).intern(), ex);
        }

        return null;
    }


    abstract Map<String, ScriptFunction> createHandlers();

    final void forwardEvent(ValueSource source, CallSink sink, String eventName, Object... values) {
        try {
            // Arrays.asList is fixed-size, so the values are copied into an ArrayList before the
            // source is inserted at index 0. Values (a, b) reach the sink as [source, a, b], and
            // no values reach it as [source].
            List list = new ArrayList(Arrays.asList(values));
            list.add(0, source);
            sink.send(eventName, list);
        } catch (Throwable error) {
            // Any Throwable from the sink is logged and swallowed, so a failing report does not
            // break the SDK callback being wrapped.
            ErrorLogHelper.logError(logTag, decode(155, '\0', 9).intern() + this, error);
        }
    }

    final IAgent getAgent() {
        return agent;
    }

    // decodes a string from the packed character table
    private static String decode(int offset, char key, int length) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Each character is XORed with index times charMask and with key in long arithmetic,
            // and only the low 16 bits survive the cast. The range from offset to offset + length
            // must lie inside encodedChars.
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * charMask ^ key);
        }
        return new String(chars);
    }

    /**
     * Receives the call's positional arguments and the sink that listener wrappers use to report
     * events.
     */
    interface ScriptFunction {
        Object handle(List<Object> list, CallSink sink);
    }
}
