package com.dralatec.traceback.ads;

import com.dralatec.traceback.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NamedCall extends Node {

    private static char[] decodeTable = {};

    private String functionName;

    private Node[] functionArguments;

    public NamedCall(String functionName, List<Node> functionParams, Identifier identifier) {
        super(identifier);
        this.functionName = StringPool.intern(functionName);

        functionArguments = new Node[functionParams.size()];
        functionParams.toArray(functionArguments);
    }

    final String getName() {
        return functionName;
    }

    final Node[] getArgs() {
        return functionArguments;
    }

    @Override
    public Result evaluate(Scope context, Options options) {
        List<Object> args = evaluateArgs(context, options);

        if (functionName.equals(decodeString(true, "\u0001\u0001\u0001", new int[]{}).intern())) {
            LogUtils.LogError(decodeString(true, "", new int[]{}).intern() + options.getLogTag(), args.get(0) + "", null);

            return new Result(null);
        } else if (options.getSettings().findCondition(functionName) != null) {
            return options.getSettings().findCondition(functionName).invoke(context, options, args).setReturning(false);
        } else {
            return new Result(options.getDelegate().invoke(options, functionName, args, context));
        }
    }

    final List<Object> evaluateArgs(Scope context, Options options) {
        List<Object> actuals = new ArrayList<Object>();

        for (Node arg : functionArguments) {
            actuals.add(arg.resolve(context, options).getValue());
        }

        return actuals;
    }

    @Override
    public String toString() {
        return describe(functionArguments);
    }

    String describe(Object[] args) {
        return functionName + decodeString(true, "", new int[]{}).intern() + joinValues(args)
                + decodeString(false, "", new int[]{}).intern();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NamedCall namedCall = (NamedCall) o;
        if (!functionName.equals(namedCall.functionName)) {
            return false;
        }
        return Arrays.equals(functionArguments, namedCall.functionArguments);
    }

    @Override
    public int hashCode() {
        int result = functionName != null ? functionName.hashCode() : 0;
        result = result * 31 + Arrays.hashCode(functionArguments);
        return result;
    }

    // Decodes a string stored in the obfuscated table.
    private static String decodeString(boolean reverse, String input, int[] param) {
        try {
            byte[] flags = input != null ? input.getBytes("ISO-8859-1") : null;
            int offset = param[0];
            int length = param[1];
            int shift = param[2];
            int rotation = param[3];
            char[] segment = new char[length];
            System.arraycopy(decodeTable, offset, segment, 0, length);
            char[] buffer;
            if (flags != null) {
                buffer = new char[length];
                char accumulator = 0;
                for (int idx = 0; idx < length; idx++) {
                    if (flags[idx] == 1) {
                        buffer[idx] = (char) ((segment[idx] << 1) + 1 - accumulator);
                    } else {
                        buffer[idx] = (char) ((segment[idx] << 1) - accumulator);
                    }
                    accumulator = buffer[idx];
                }
            } else {
                buffer = segment;
            }
            if (rotation > 0) {
                char[] res = new char[length];
                System.arraycopy(buffer, 0, res, 0, length);
                System.arraycopy(res, 0, buffer, length - rotation, rotation);
                System.arraycopy(res, rotation, buffer, 0, length - rotation);
            }
            char[] result;
            if (reverse) {
                result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = buffer[length - i - 1];
                }
            } else {
                result = buffer;
            }
            if (shift > 0) {
                for (int i = 0; i < length; i++) {
                    result[i] -= param[2];
                }
            }
            return new String(result);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
