package com.dralatec.traceback.ads;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The built-in functions of the scripts: the public methods of the function libraries, called by
 * name. A method's parameters are filled by type: the scope for {@link Scope}, the arguments
 * for {@link List}, the running connector for any other.
 */
public final class FunctionDispatcher implements CallHandler {
    private Map<String, Method> methods = new HashMap<String, Method>();
    private Map<Class, Object> libraries = new HashMap<Class, Object>();

    public FunctionDispatcher() {
        BaseFunctions[] all = {new ContextAccess(), new JsonFunctions(), new FieldFunctions(),
                new FieldValueFunctions(), new ReflectionFunctions(), new ExtraFunctions(), new NoOpFunctions(),
                new ListenerFactory(), new IntegrationErrorReporter()};
        for (BaseFunctions library : all) {
            libraries.put(library.getClass(), library);
            for (Method method : library.getClass().getDeclaredMethods()) {
                if (Modifier.isPublic(method.getModifiers()) && !method.isSynthetic()) {
                    methods.put(StringPool.intern(method.getName()), method);
                }
            }
        }
    }

    @Override
    public final Object invoke(Options options, String name, List<Object> args, Scope scope) {
        Method method = methods.get(name);
        if (method == null) {
            throw new IllegalArgumentException(name);
        }
        Class<?>[] types = method.getParameterTypes();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            values[i] = types[i] == Scope.class ? scope : types[i] == List.class ? args : options;
        }
        try {
            return method.invoke(Modifier.isStatic(method.getModifiers()) ? null
                    : libraries.get(method.getDeclaringClass()), values);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
