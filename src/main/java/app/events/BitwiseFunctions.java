/*
 * Evaluates bitwise commands on script values using 32-bit integer arithmetic or, in the other
 * mode, looks up a named function in the evaluation context and invokes it. The constructor
 * registers the seven bitwise commands unless mode is 1. call() routes by mode: 0 goes to the
 * bitwise path and any other value goes to the context lookup. Each bitwise case checks the
 * argument count, evaluates each argument in the context, converts it to a number and then to a
 * 32-bit integer, and returns the integer result as a double inside a NumberResult.
 */
package app.events;

import app.scope.EvaluationContext;
import java.util.ArrayList;

public final class BitwiseFunctions extends CommandHandler {
    public final int mode;

    public BitwiseFunctions(int mode) {
        this.mode = mode;
        // Mode 1 registers no commands; every other mode registers all seven bitwise commands.
        if (mode != 1) {
            this.commands.add(Command.BITWISE_AND);
            this.commands.add(Command.BITWISE_LEFT_SHIFT);
            this.commands.add(Command.BITWISE_NOT);
            this.commands.add(Command.BITWISE_OR);
            this.commands.add(Command.BITWISE_RIGHT_SHIFT);
            this.commands.add(Command.BITWISE_UNSIGNED_RIGHT_SHIFT);
            this.commands.add(Command.BITWISE_XOR);
        }
    }

    private EvalResult callBitwiseFunction(String str, EvaluationContext context, ArrayList<EvalResult> arrayList) {
        switch (RuntimeUtils.parseCommand(str)) {
            case BITWISE_AND:
                RuntimeUtils.checkArgCount(Command.BITWISE_AND, 2, arrayList);
                // The first operand is evaluated and stored before the second is evaluated inside
                // the return expression, so side effects of argument evaluation happen left to
                // right.
                int andValue = RuntimeUtils.toInt32(context.evaluate(arrayList.get(0)).toNumber());
                return new NumberResult((double) (RuntimeUtils.toInt32(context.evaluate(arrayList.get(1)).toNumber()) & andValue));
            case BITWISE_LEFT_SHIFT:
                RuntimeUtils.checkArgCount(Command.BITWISE_LEFT_SHIFT, 2, arrayList);
                int shiftValue = RuntimeUtils.toInt32(context.evaluate(arrayList.get(0)).toNumber());
                // Only the low five bits of the count are kept, so a count of 33 becomes 33 & 31 =
                // 1 and a count of 32 becomes 0.
                int shiftCount = (int) (31 & RuntimeUtils.toUint32(context.evaluate(arrayList.get(1)).toNumber()));
                return new NumberResult((double) (shiftValue << shiftCount));
            case BITWISE_RIGHT_SHIFT:
                RuntimeUtils.checkArgCount(Command.BITWISE_RIGHT_SHIFT, 2, arrayList);
                return new NumberResult((double) (RuntimeUtils.toInt32(context.evaluate(arrayList.get(0)).toNumber()) >> ((int) ((long) (31 & RuntimeUtils.toUint32(context.evaluate(arrayList.get(1)).toNumber()))))));
            case BITWISE_UNSIGNED_RIGHT_SHIFT:
                RuntimeUtils.checkArgCount(Command.BITWISE_UNSIGNED_RIGHT_SHIFT, 2, arrayList);
                // The left operand goes through toUint32 rather than toInt32, so the unsigned
                // reading of the value is shifted and zero bits fill from the left.
                return new NumberResult((double) (RuntimeUtils.toUint32(context.evaluate(arrayList.get(0)).toNumber()) >>> ((int) ((long) (31 & RuntimeUtils.toUint32(context.evaluate(arrayList.get(1)).toNumber()))))));
            case BITWISE_NOT:
                RuntimeUtils.checkArgCount(Command.BITWISE_NOT, 1, arrayList);
                // NOT takes exactly one argument; for example ~5 gives -6.
                return new NumberResult((double) ~RuntimeUtils.toInt32(context.evaluate(arrayList.get(0)).toNumber()));
            case BITWISE_OR:
                RuntimeUtils.checkArgCount(Command.BITWISE_OR, 2, arrayList);
                int orValue = RuntimeUtils.toInt32(context.evaluate(arrayList.get(0)).toNumber());
                return new NumberResult((double) (RuntimeUtils.toInt32(context.evaluate(arrayList.get(1)).toNumber()) | orValue));
            case BITWISE_XOR:
                RuntimeUtils.checkArgCount(Command.BITWISE_XOR, 2, arrayList);
                int xorValue = RuntimeUtils.toInt32(context.evaluate(arrayList.get(0)).toNumber());
                return new NumberResult((double) (RuntimeUtils.toInt32(context.evaluate(arrayList.get(1)).toNumber()) ^ xorValue));
            default:
                // If unsupported returns instead of throwing, throw null raises a
                // NullPointerException, so this path never returns a value.
                unsupported(str);
                throw null;
        }
    }

    /**
     * Resolves str as a name in the context and calls it only when the bound value is a
     * NamedFunction, passing the argument list as given.
     */
    private EvalResult callSpecialFunction(String str, EvaluationContext context, ArrayList<EvalResult> arrayList) {
        // A null, empty or unbound name fails here with "Command not found"; a name bound to
        // something other than a NamedFunction fails below with "is not defined".
        if (str == null || str.isEmpty() || !context.has(str)) {
            throw new IllegalArgumentException(String.format("Command not found: %s", str));
        }
        EvalResult result = context.get(str);
        if (result instanceof NamedFunction) {
            return ((NamedFunction) result).invoke(context, arrayList);
        }
        throw new IllegalArgumentException(String.format("Function %s is not defined", str));
    }

    @Override
    public final EvalResult call(String str, EvaluationContext context, ArrayList<EvalResult> arrayList) {
        // Only mode 0 reaches the bitwise path; mode 1 and any other value use the context lookup.
        switch (this.mode) {
            case 0:
                return callBitwiseFunction(str, context, arrayList);
            default:
                return callSpecialFunction(str, context, arrayList);
        }
    }
}
