/*
 * Resolves classes, constructors and methods by reflection from runtime argument values, and
 * checks whether a class falls within a list of package prefixes. findMethod is the main path: it
 * builds a MethodKey from the target's class, the method name and the runtime classes of the
 * arguments, tries the shared concurrent cache, and otherwise scans public methods with argsMatch
 * and isCompatibleArg before caching what it finds. Log messages and one package prefix are
 * produced at run time by decodeText, which mixes its inputs with the static key fields set by
 * initKeys.
 */
package com.dralatec.traceback.ads;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClassLoading {
    /**
     * Set only by initKeys; decodeText XORs keyI, keyL and keyChar into every char it produces.
     */
    private static int keyI;
    private static long keyL;
    private static char keyChar;
    /**
     * Shared by all threads calling findMethod, so it is a ConcurrentHashMap; it is filled only
     * with non-null lookup results and never cleared.
     */
    private static Map<ClassLoading.MethodKey, Method> methodCache;

    static {
        // Assigns the keys when the class is initialized, before any method here can call
        // decodeText.
        initKeys();
        methodCache = new ConcurrentHashMap<>();
    }

    /**
     * Class.forName uses the caller's class loader and initializes the class; a missing class
     * yields null, and it is logged only when warnIfMissing is set.
     */
    public static Class loadClass(String fullClassName, boolean warnIfMissing){
        try {
            return Class.forName(fullClassName);
        } catch (ClassNotFoundException e) {
            if (warnIfMissing) {
                ErrorLogHelper.logError(decodeText(-2126586803, "", '\uc780', "", "").intern(), decodeText(0, "", '\ucc79', "", "").intern() + fullClassName + decodeText(0, "", '\0', "", "").intern(), e);
            }
            return null;
        }
    }

    public static Object newInstanceExact(Class target, List<Object> args, Class... paramTypes)
            throws Exception {
        // Needs an exact public constructor signature; the args list is spread into newInstance in
        // list order.
        return target.getConstructor(paramTypes).newInstance(args.toArray());
    }

    public static Object newInstanceMatching(Class target, List<Object> args)
            throws Exception {
        Constructor candidate = null;
        // Takes the first public constructor, in getConstructors order, whose arity equals
        // args.size() and whose parameters accept every argument under argsMatch.
        for (Constructor ctor : target.getConstructors()) {
            if ((ctor.getParameterTypes().length != args.size()) || (!argsMatch(ctor.getParameterTypes(), args)))
                continue;
            candidate = ctor;
            break;
        }
        return candidate.newInstance(args.toArray());
    }

    public static Method findMethod(Object target, String name, List<Object> args){
        // The key holds the runtime classes of the arguments, so calls with an Integer and with a
        // Long are cached separately.
        ClassLoading.MethodKey key = new ClassLoading.MethodKey(target, name, argumentTypes(args));

        Method cachedMethod = methodCache.get(key);
        if (cachedMethod != null) {
            // A cached method is checked against the actual values again; if they no longer fit,
            // the mismatch is logged and a fresh search follows.
            if (argsMatch(cachedMethod.getParameterTypes(), args)) {
                return cachedMethod;
            }

            ErrorLogHelper.logError(decodeText(-2126586803, "", '\uc780', "", "").intern(), decodeText(0, "", '\ubab2', "", "").intern() + key, null);
        }

        Method method = null;
        if ((target instanceof Class)){
            // For a Class target, only static methods of that class are considered here.
            method = searchMethod((Class)target, name, args, true);
            if (method == null) {
                // fall back to the instance methods of java.lang.Class itself
                method = findInstanceMethod(Class.class, name, args);
            }
        }
        else {
            method = findInstanceMethod(target, name, args);
        }

        if (method != null) {
            methodCache.put(key, method);
        }

        return method;
    }

    /**
     * A null argument is recorded as Object.class, so every null yields the same key entry
     * whatever parameter it is meant for.
     */
    private static List<Class> argumentTypes(List<Object> args){
        List<Class> types = new ArrayList<>();
        for (Object arg : args) {
            if (arg != null) {
                types.add(arg.getClass());
            }
            else{
                types.add(Object.class);
            }
        }

        return types;
    }

    private static Method findInstanceMethod(Object target, String name, List<Object> args){
        return searchMethod(target.getClass(), name, args, false);
    }

    /**
     * getMethods returns public methods, inherited ones included; the first one whose name, arity,
     * static flag and argument compatibility all match wins.
     */
    private static Method searchMethod(Class targetClass, String name, List<Object> args, boolean isStatic){
        for (Method method : targetClass.getMethods()){
            if(!method.getName().equals(name)||method.getParameterTypes().length!=args.size())
                continue;

            if (Modifier.isStatic(method.getModifiers()) == isStatic && argsMatch(method.getParameterTypes(), args))
                return method;
        }
        return null;
    }

    /**
     * Expects args to hold at least types.length items; every caller first checks that the counts
     * are equal.
     */
    private static boolean argsMatch(Class[] types, List<Object> args)
    {
        for (int i = 0; i < types.length; ++i)
        {
            Object arg = args.get(i);
            // A null argument is rejected only for primitive parameters, because
            // Object.class.isAssignableFrom(int.class) is false; for example, null fits a String
            // parameter but not an int one.
            if (((arg != null) && (!isCompatibleArg(types[i], arg)))||(arg == null)&&!Object.class.isAssignableFrom(types[i])) {return false;}
        }
        return true;
    }

    // Accepts exact boxed matches and widening conversions to primitive parameter types.
    private static boolean isCompatibleArg(Class type, Object arg){
        // Example: for a long parameter and an Integer argument,
        // long.class.isAssignableFrom(long.class) holds and Integer matches Integer.class, so the
        // widening entry returns true.
        Class argType = arg.getClass();
        if(
                (type.isAssignableFrom(byte.class)&&argType.isAssignableFrom(Byte.class)) ||
                (type.isAssignableFrom(short.class)&&argType.isAssignableFrom(Short.class)) ||
                (type.isAssignableFrom(short.class)&&argType.isAssignableFrom(Byte.class)) ||
                (type.isAssignableFrom(int.class)&&argType.isAssignableFrom(Integer.class)) ||
                (type.isAssignableFrom(int.class)&&argType.isAssignableFrom(Short.class)) ||
                (type.isAssignableFrom(int.class)&&argType.isAssignableFrom(Byte.class)) ||
                (type.isAssignableFrom(long.class)&&argType.isAssignableFrom(Long.class)) ||
                (type.isAssignableFrom(long.class)&&argType.isAssignableFrom(Integer.class)) ||
                (type.isAssignableFrom(long.class)&&argType.isAssignableFrom(Short.class)) ||
                (type.isAssignableFrom(long.class)&&argType.isAssignableFrom(Byte.class)) ||
                (type.isAssignableFrom(float.class)&&argType.isAssignableFrom(Float.class)) ||
                (type.isAssignableFrom(float.class)&&argType.isAssignableFrom(Long.class)) ||
                (type.isAssignableFrom(float.class)&&argType.isAssignableFrom(Integer.class)) ||
                (type.isAssignableFrom(float.class)&&argType.isAssignableFrom(Short.class)) ||
                (type.isAssignableFrom(float.class)&&argType.isAssignableFrom(Byte.class)) ||
                (type.isAssignableFrom(double.class)&&argType.isAssignableFrom(Double.class)) ||
                (type.isAssignableFrom(double.class)&&argType.isAssignableFrom(Float.class)) ||
                (type.isAssignableFrom(double.class)&&argType.isAssignableFrom(Long.class)) ||
                (type.isAssignableFrom(double.class)&&argType.isAssignableFrom(Integer.class)) ||
                (type.isAssignableFrom(double.class)&&argType.isAssignableFrom(Short.class)) ||
                (type.isAssignableFrom(double.class)&&argType.isAssignableFrom(Byte.class)) ||
                (type.isAssignableFrom(boolean.class)&&argType.isAssignableFrom(Boolean.class))||
                (type != null && type.isAssignableFrom(argType)))
            return true;

        return false;
    }

    public static Method getPublicMethod(Object target, String name, List<Class> argTypes){
        try{
            // Copies the list into an array for getMethod; unlike findMethod, types must match
            // exactly, with no boxing or widening.
            Class[] types = new Class[argTypes.size()];
            for(int i=0;i!=argTypes.size();++i){
                types[i]=argTypes.get(i);
            }

            if (target instanceof Class){
                try{
                    return ((Class)target).getMethod(name, types);
                }

                catch(NoSuchMethodException e){
                    // If the Class target lacks the method, the lookup retries among the public
                    // methods of java.lang.Class; a second NoSuchMethodException reaches the outer
                    // catch.
                    return (Class.class).getMethod(name, types);
                }

            }

            else { return target.getClass().getMethod(name, types);}}

        catch (NoSuchMethodException e){
            ErrorLogHelper.logError(decodeText(-2126586803, "", '\uc780', "", "").intern(), decodeText(0, "", '\u6637', "", "").intern() + name + decodeText(2138030317, "", '\u6e71', "", "").intern() + target, e);
        }
        return null;
    }

    /**
     * The result lists all of first and then all of second; neither array may be null.
     */
    public static Field[] concatFields(Field[] first, Field[] second){
        int firstLength = first.length;
        int secondLength = second.length;

        Field[] both = new Field[firstLength + secondLength];

        System.arraycopy(first, 0, both, 0, firstLength);
        System.arraycopy(second, 0, both, firstLength, secondLength);

        return both;
    }

    public static boolean isInAllowedPackages(Class obfClass, List<String> allowedPackages){
        // A null class is never allowed, while a null or empty list applies no restriction.
        if (obfClass == null)
            return false;
        if (allowedPackages == null || allowedPackages.isEmpty())
            return true;

        // an empty entry stands for the default package
        for (String allowedPackage : allowedPackages){
            // A non-empty entry is a plain prefix test on the full class name, so an entry of
            // "com.a" also matches a class named "com.ab.X".
            if ((allowedPackage.equals("") && ((obfClass.getPackage() == null) || obfClass.getPackage().getName().equals("")))|| !allowedPackage.equals("")&&obfClass.getName().startsWith(allowedPackage))
                return true;
        }

        // When this class's own name lacks the decoded prefix, a class that matched no entry is
        // still allowed if it shares this class's package, or if neither class has a package.
        if (!ClassLoading.class.getName().startsWith(decodeText(0, "", '\0', "", "").intern())){
            if (ClassLoading.class.getPackage() != null || obfClass.getPackage() != null) {
                if (ClassLoading.class.getPackage() == null)
                    return false;
                if (!ClassLoading.class.getPackage().equals(obfClass.getPackage()))
                    return false;
            }
            return true;
        }

        return false;
    }

    /**
     * Output has the same length as encoded; each char is decoded with state that changes per
     * index, so chars cannot be decoded on their own.
     */
    private static String decodeText(int seedInt, String seedChars, char seedChar, String encoded, String keyChars)
    {

        char[] encodedCharsArray = ((encoded == null) ? null : encoded.toCharArray());

        char[] zoneIndexArray = ((keyChars == null) ? null : keyChars.toCharArray());

        // Both working arrays are copies, so the caller's seed and key strings are never changed.
        char[] parts2DecodeArray = seedChars.toCharArray().clone();
        char[] partsDataArray = zoneIndexArray.clone();

        // The first seed char is XORed with seedChar and the third key char is shifted by seedInt
        // before mixing starts.
        parts2DecodeArray[0] = (char)(parts2DecodeArray[0] ^ seedChar);
        partsDataArray[2] = (char)(partsDataArray[2] + seedInt);

        int encodedCharsLength = encodedCharsArray.length;
        char[] decodedChars = new char[encodedCharsLength];
        for (int ek = 0; ek < encodedCharsLength; ek++) {
            CharMixer.mix(parts2DecodeArray, partsDataArray, ek);
            // The (ek + 3) % 4 index cycles through slots 3, 0, 1, 2 of the mixed seed array, so
            // ek = 0 reads slot 3 and ek = 1 reads slot 0.
            decodedChars[ek] = ((char)(encodedCharsArray[ek] ^ parts2DecodeArray[((ek + 3) % 4)] ^ keyL ^ keyI^keyChar));
        }

        return new String(decodedChars);
    }

    static void initKeys() {
        keyI = -651231672;
        keyL = 0L;
        keyChar = '\0';
    }

    /**
     * Identifies a lookup by owning class, method name and argument class list; equals and
     * hashCode use exactly these three fields, so the key works in the cache map.
     */
    final static class MethodKey {
        private static char keyA = '\u3c62';
        private static final char keyB = '\uca01', keyC = '\u54f9', keyD = '\u07a7';
        private Class type;
        private String name;
        private List<Class> paramTypes;
        public MethodKey(Object target, String name, List<Class> paramTypes) {
            // A Class target is keyed by itself rather than by java.lang.Class, which keeps static
            // lookups on different classes apart.
            if (target instanceof Class)
                this.type = ((Class)target);
            else
                this.type = target.getClass();
            this.name = name;
            this.paramTypes = paramTypes;
        }

        @Override
        public final boolean equals(Object o){
            if (this == o)
                return true;
            if ((o == null) || (getClass() != o.getClass()))
                return false;
            ClassLoading.MethodKey other = (ClassLoading.MethodKey)o;
            if (!this.type.equals(other.type))return false;
            if (!this.name.equals(other.name)) return false;
            return this.paramTypes.equals(other.paramTypes);
        }

        @Override
        public final int hashCode() {
            int result = this.type.hashCode();
            result = (31 * result + this.name.hashCode());
            result = 31 * result + this.paramTypes.hashCode();
            return result;
        }

        @Override
        public final String toString(){
            // Builds the text used in the cache-mismatch log, with decoded labels around the type,
            // the quoted name and the parameter list.
            return new StringBuilder(com.dralatec.traceback.ads.ClassLoading.MethodKey.decodeChunks("").intern()).append(com.dralatec.traceback.ads.ClassLoading.MethodKey.decodeChunks("").intern()).append(this.type).append(com.dralatec.traceback.ads.ClassLoading.MethodKey.decodeChunks("").intern()).append(this.name).append('\'').append(com.dralatec.traceback.ads.ClassLoading.MethodKey.decodeChunks("").intern()).append(this.paramTypes).append('}').toString();
        }

        // Decodes pairs of chars; the first decoded char holds the text length.
        private static String decodeChunks(String encoded) {
            // The input is read in pairs, so its length must be even; each pair is decrypted with
            // the keys in the order keyC, keyD, keyB, keyA.
            char[] encodedChars = ((encoded == null) ? null : encoded.toCharArray());
            char[] decodedChars = new char[encodedChars.length];
            char[] parts2Decode = new char[2];
            for (int i = 0; i < encodedChars.length; i += 2) {
                parts2Decode[0] = encodedChars[i];
                parts2Decode[1] = encodedChars[(i + 1)];

                PairCipher.decrypt(parts2Decode, keyC, keyD, keyB, keyA);

                decodedChars[i] = parts2Decode[0];
                decodedChars[(i + 1)] = parts2Decode[1];
            }

            // Example: if the first decoded char has value 5, the result is decoded chars 1
            // through 5, and any chars after them are dropped.
            int decodedCharsLength = decodedChars[0];
            return new String(decodedChars, 1, decodedCharsLength);
        }
    }
}
