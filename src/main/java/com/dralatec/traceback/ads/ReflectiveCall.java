/*
 * Evaluates a call on a target expression. Arguments are evaluated first. The call then goes to a
 * registered function when the target is a variable reference with a reserved name. Otherwise the
 * target is resolved to an object and the call goes to a BridgeInvoker, a CallHandler, or a method
 * found by reflection. Equality and hashing extend those of NamedCall with the target and the
 * declared argument types.
 */
package com.dralatec.traceback.ads;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ReflectiveCall extends NamedCall {

    private static char[] decodeTable = {};
    private static long decodeKey = -874254293804264878L;

    private Node target;

    /**
     * Stays null when no types are declared, so lookup falls back to the runtime argument values;
     * an empty list instead gives a zero-length array and an explicit lookup with no types.
     */
    private Node[] argumentTypes;

    public ReflectiveCall(Node target, String name, List<Node> argumentTypes, List<Node> argList, Identifier location) {
        super(name, argList, location);
        this.target = target;

        if (argumentTypes != null) {
            this.argumentTypes = new Node[argumentTypes.size()];
            argumentTypes.toArray(this.argumentTypes);
        }
    }

    @Override
    public final Result evaluate(Scope context, Options options) {

        // Arguments are evaluated before the target, on every path including the
        // registered-function one.
        List<Object> args = evaluateArgs(context, options);

        // A literal target with the reserved name calls a registered function instead of a method on an object.
        if (target instanceof VariableReference) {
            if (((VariableReference) target).getValue().equals(decodeString(0, '\u1da8', 5).intern())) {
                // Looks the name up in the parent settings, unlike NamedCall, which uses the
                // current settings; the result is marked as not returning.
                return options.getSettings().getParent().findCondition(getName()).invoke(context, options, args).setReturning(false);
            }
        }

        // find the method with the arguments and call it
        Object instance = target.resolve(context, options).getValue();

        // BridgeInvoker is tested before CallHandler, so an object implementing both is handled as
        // a bridge.
        if (instance instanceof BridgeInvoker) {
            // we're dealing with a pre-defined bridge. just pass it along.
            return new Result(((BridgeInvoker)instance).callMethod(getName(), args, options.getCallbackListener(), context));
        } else if (instance instanceof CallHandler) {
            return new Result(((CallHandler)instance).invoke(options, getName(), args, context));
        } else {
            // look the method up by reflection, using the declared argument types when given
            try {
                Method method;
                if (argumentTypes == null) {
                    method = ClassLoading.findMethod(instance, getName(), args);
                } else {
                    List<Class> argTypes = new ArrayList<>();
                    for (Node argumentType : argumentTypes) {
                        // If a type node does not resolve to a Class, the cast throws
                        // ClassCastException, which the final catch wraps in a RuntimeException.
                        argTypes.add((Class) argumentType.resolve(context, options).getValue());
                    }
                    method = ClassLoading.getPublicMethod(instance, getName(), argTypes);
                }

                if (method == null) {
                    String errorMsg = decodeString(5, '\0', 7).intern()
                            + getName() + typeArgumentsToString() + decodeString(12, '\0', 20).intern() + args;
                    ErrorLogHelper.logError(options.getLogTag(), errorMsg, null);
                    // The error is logged here, then the final catch wraps this exception in a
                    // RuntimeException.
                    throw new NoSuchMethodException(errorMsg);
                }

                return new Result(method.invoke(instance, args.toArray()));
            } catch (IllegalAccessException e) {
                // Access and argument-mismatch failures are logged and not rethrown, so evaluation
                // falls through to a null result.
                ErrorLogHelper.logError(options.getLogTag(), decodeString(32, '\u4712', 23).intern() + this, e);
            } catch (IllegalArgumentException e) {
                ErrorLogHelper.logError(options.getLogTag(), decodeString(32, '\u4712', 23).intern() + this, e);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        // Reached only after one of the two logging catches above.
        return new Result(null);
    }

    @Override
    public final String toString() {
        return describe(getArgs());
    }

    @Override
    final String describe(Object[] args) {
        // Output is the target, a separator, the name, any type list, then the joined arguments
        // between two delimiters.
        return target + decodeString(55, '\u5112', 1).intern() + getName() + typeArgumentsToString()
                + decodeString(56, '\0', 1).intern() + joinValues(args) + decodeString(57, '\0', 1).intern();
    }

    private String typeArgumentsToString() {
        // Gives an empty string when no types were declared, so describe leaves the type list out.
        return argumentTypes != null
                ? decodeString(58, '\u433a', 1).intern() + joinValues(argumentTypes) + decodeString(59, '\0', 1).intern()
                : "";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        // The class check means a plain NamedCall never equals a ReflectiveCall, even with the
        // same name and arguments.
        if (!super.equals(other)) return false;

        final ReflectiveCall that = (ReflectiveCall) other;

        if (target != null ? !target.equals(that.target) : that.target != null) return false;
        if (argumentTypes != null ? !Arrays.equals(argumentTypes, that.argumentTypes) : that.argumentTypes != null) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode() * 31 + (target != null ? target.hashCode() : 0);
        result = result * 31 + (argumentTypes != null ? Arrays.hashCode(argumentTypes) : 0);
        return result;
    }

    // Decodes a string stored in the obfuscated table.
    private static String decodeString(int offset, char salt, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each char is the table entry XORed with the product of its position and the key,
            // then with the salt, keeping the low 16 bits.
            chars[i] = (char) (decodeTable[offset + i] ^ i * decodeKey ^ salt);
        }
        return new String(chars);
    }
}
