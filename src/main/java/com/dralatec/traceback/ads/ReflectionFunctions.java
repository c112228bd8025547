/*
 * Builds an instance of a class given in an argument list, with optional constructor arguments and
 * optional parameter types. Without types the work goes to ClassLoading.newInstanceMatching, and
 * with them the list is turned into an array for newInstanceExact. Any Exception from either path
 * is logged under the connector's name together with the class, arguments and types, and null is
 * returned in place of an instance.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

public final class ReflectionFunctions extends BaseFunctions {
    /**
     * XORed into each char by decodeString; only its low 16 bits survive the final char cast.
     */
    private static long decodeKey = -355617661562098606L;

    public static Object createInstance(final Options context, final List<Object> args) {
        final Class<?> targetClass = getArg(args, 0, Class.class);
        List<Object> params = new ArrayList<>();
        // Only a second argument replaces the empty default, so a null element there leaves params
        // null.
        if (args.size() > 1) {
            params = getArg(args, 1, List.class);
        }
        List<Class> paramTypes;
        if (args.size() > 2) {
            paramTypes = getArg(args, 2, List.class);
        } else {
            paramTypes = null;
        }
        Exception error;
        // A missing third argument and a null third element both take the untyped path.
        if (paramTypes == null) {
            try {
                return ClassLoading.newInstanceMatching(targetClass, params);
            } catch (Exception ex) {
                error = ex;
            }
        } else {
            try {
                final Class[] paramTypeArray = new Class[paramTypes.size()];
                paramTypes.toArray(paramTypeArray);
                return ClassLoading.newInstanceExact(targetClass, params, paramTypeArray);
            } catch (Exception ex) {
                error = ex;
            }
        }
        // Reached only after one of the two paths caught an Exception, so error is always set
        // here.
        ErrorLogHelper.logError(context.getConnector().getConnectorName(),
                new StringBuilder()
                        .append(decodeString("").intern())
                        .append(targetClass.getName())
                        .append(decodeString("").intern())
                        .append(params)
                        .append(paramTypes != null
                                ? new StringBuilder().append(decodeString("").intern()).append(paramTypes).toString()
                                : "")
                        .toString(), error);
        return null;
    }

    // first char is the seed, the rest is XORed with position * seed and the key
    private static String decodeString(final String s) {
        // The input needs at least one char, the seed, and the result is one char shorter than the
        // input.
        final char[] charArray = s.toCharArray();
        final char c = charArray[0];
        final char[] array = new char[charArray.length - 1];
        for (int i = 1; i < charArray.length; i++) {
            array[i - 1] = (char) (charArray[i] ^ i * c ^ decodeKey);
        }
        return new String(array);
    }
}
