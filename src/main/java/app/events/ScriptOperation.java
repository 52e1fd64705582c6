/*
 * Implements one family of script operators chosen by kind: comparisons, loops, or variable and
 * object operations. The constructor registers the operator names the family handles. apply
 * resolves an operator from its name, checks the argument count, evaluates arguments through the
 * EvaluationContext and returns an EvalResult. The static helpers supply loose equality, ordering
 * and iteration. Loops inspect ControlValue results: "break" ends the loop, and a "return" value
 * is handed back to the caller.
 */
package app.events;

import f6.LetScope;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import app.tasks.TaskDispatcher;
import app.scope.EvaluationContext;

public final class ScriptOperation extends OperationBase {
    // 0: comparisons, 1: loops, 2: variables and objects
    public final int kind;

    /**
     * Fills the inherited operators collection for this kind. Kinds 1 and 2 get the loop and
     * variable sets, while 0 and any other value get the comparison set.
     */
    public ScriptOperation(int kind) {
        super();
        this.kind = kind;
        switch(kind) {
            case 1:
                operators.add(ComparisonOp.FOR_IN);
                operators.add(ComparisonOp.FOR_IN_CONST);
                operators.add(ComparisonOp.FOR_IN_LET);
                operators.add(ComparisonOp.FOR_LET);
                operators.add(ComparisonOp.FOR_OF);
                operators.add(ComparisonOp.FOR_OF_CONST);
                operators.add(ComparisonOp.FOR_OF_LET);
                operators.add(ComparisonOp.WHILE);
                break;
            case 2:
                operators.add(ComparisonOp.ASSIGN);
                operators.add(ComparisonOp.CONST);
                operators.add(ComparisonOp.CREATE_ARRAY);
                operators.add(ComparisonOp.CREATE_OBJECT);
                operators.add(ComparisonOp.EXPRESSION_LIST);
                operators.add(ComparisonOp.GET);
                operators.add(ComparisonOp.GET_INDEX);
                operators.add(ComparisonOp.GET_PROPERTY);
                operators.add(ComparisonOp.NULL);
                operators.add(ComparisonOp.SET_PROPERTY);
                operators.add(ComparisonOp.TYPEOF);
                operators.add(ComparisonOp.UNDEFINED);
                operators.add(ComparisonOp.VAR);
                break;
            default:
                operators.add(ComparisonOp.EQUALS);
                operators.add(ComparisonOp.GREATER_THAN);
                operators.add(ComparisonOp.GREATER_THAN_EQUALS);
                operators.add(ComparisonOp.IDENTITY_EQUALS);
                operators.add(ComparisonOp.IDENTITY_NOT_EQUALS);
                operators.add(ComparisonOp.LESS_THAN);
                operators.add(ComparisonOp.LESS_THAN_EQUALS);
                operators.add(ComparisonOp.NOT_EQUALS);
        }
    }

    /**
     * Runs body once per item from iter, after passing each item to evaluator.apply. A null
     * iterator runs nothing and yields UNDEFINED. A "break" ControlValue stops early with
     * UNDEFINED, and a "return" one is returned as is. Other ControlValue kinds and ordinary
     * results move on to the next item.
     */
    public static EvalResult executeLoop(Evaluator evaluator, Iterator iter, EvalResult body) {
        if (null != iter)
            while (iter.hasNext()) {
                // body must be an ArrayValue; any other value fails the cast with a
                // ClassCastException.
                EvalResult shouldBreak = evaluator.apply((EvalResult) iter.next()).execute((ArrayValue) body);
                if (shouldBreak instanceof ControlValue) {
                    ControlValue control = (ControlValue) shouldBreak;
                    if ("break".equals(control.kind)) {
                        return EvalResult.UNDEFINED;
                    }
                    if ("return".equals(control.kind)) {
                        return control;
                    }
                }
            }
        return EvalResult.UNDEFINED;
    }

    /**
     * Loose equality. While the classes differ, one side is converted and the check repeats. Null
     * and undefined match each other, and a number beside a string turns the string into a number.
     * Booleans become numbers, and an object beside a string or number becomes its string.
     * Example: a boolean against a string takes two passes, boolean to number and then string to
     * number, before comparing. Pairs with no rule, such as an object and null, are unequal.
     */
    public static boolean isEqual(EvalResult left, EvalResult right) {
        while (!left.getClass().equals(right.getClass())) {
            if ((left instanceof UndefinedValue || left instanceof NullValue)
                    && (right instanceof UndefinedValue || right instanceof NullValue)) {
                return true;
            }
            if (left instanceof NumberResult && right instanceof StringValue) {
                right = new NumberResult(right.toNumber());
                continue;
            }
            if (left instanceof StringValue && right instanceof NumberResult) {
                left = new NumberResult(left.toNumber());
                continue;
            }
            if (left instanceof BooleanValue) {
                left = new NumberResult(left.toNumber());
                continue;
            }
            if (right instanceof BooleanValue) {
                right = new NumberResult(right.toNumber());
                continue;
            }
            if ((left instanceof StringValue || left instanceof NumberResult)
                    && right instanceof PropertyHolder) {
                right = new StringValue(right.asString());
                continue;
            }
            if (left instanceof PropertyHolder
                    && (right instanceof StringValue || right instanceof NumberResult)) {
                left = new StringValue(left.asString());
                continue;
            }
            return false;
        }
        // Both sides now share a class. Null and undefined equal their own kind, and numbers
        // compare by value, with NaN unequal even to itself. Strings and booleans compare by
        // content. Anything else compares by reference, so two distinct objects with equal
        // contents are unequal.
        if (left instanceof UndefinedValue || left instanceof NullValue) {
            return true;
        } else if (left instanceof NumberResult) {
            return !(Double.isNaN(left.toNumber()) || Double.isNaN(right.toNumber()))
                    && left.toNumber().doubleValue() == right.toNumber().doubleValue();
        } else if (left instanceof StringValue) {
            return left.asString().equals(right.asString());
        } else if (left instanceof BooleanValue) {
            return left.toBoolean().equals(right.toBoolean());
        }
        return left == right;
    }

    /**
     * Only values implementing java.lang.Iterable are accepted. Their iterator drives executeLoop,
     * whereas the for-in cases pass keyIterator instead.
     */
    public static EvalResult executeForOf(Evaluator evaluator, EvalResult iterable, EvalResult body) {
        if (!(iterable instanceof Iterable)) {
            throw new IllegalArgumentException("Non-iterable type in for...of loop.");
        }
        Iterable iter = (Iterable) iterable;
        return executeLoop(evaluator, iter.iterator(), body);
    }

    /**
     * Objects are first turned into their strings. Two strings compare lexicographically, so "10"
     * is less than "9" because '1' sorts before '9'. Any other pair compares numerically and
     * returns false if either side is NaN.
     */
    public static boolean isLessThan(EvalResult left, EvalResult right) {
        if (left instanceof PropertyHolder) {
            left = new StringValue(left.asString());
        }
        if (right instanceof PropertyHolder) {
            right = new StringValue(right.asString());
        }
        if (left instanceof StringValue && right instanceof StringValue) {
            return left.asString().compareTo(right.asString()) < 0;
        }
        double leftDb = left.toNumber();
        double rightDb = right.toNumber();
        if (!Double.isNaN(leftDb) && !Double.isNaN(rightDb)) {
            // The literal -0 is the int 0, so this holds whenever both sides are zero of either
            // sign. Returning false here matters because Double.compare would otherwise place -0.0
            // below 0.0.
            if (leftDb == 0 && rightDb == -0 || leftDb == -0 && rightDb == 0) {
                return false;
            }
            if (Double.compare(leftDb, rightDb) < 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Computed as not (right < left), but only when both sides are strings or both convert to
     * non-NaN numbers; otherwise the result is false. Example: for 2 and 2, isLessThan(2, 2) is
     * false, so the result is true. NaN <= 1 yields false rather than the true that the negation
     * alone would give.
     */
    public static boolean isLessThanOrEqual(EvalResult left, EvalResult right) {
        if (left instanceof PropertyHolder) {
            left = new StringValue(left.asString());
        }
        if (right instanceof PropertyHolder) {
            right = new StringValue(right.asString());
        }
        if (left instanceof StringValue && right instanceof StringValue
                || !Double.isNaN(left.toNumber()) && !Double.isNaN(right.toNumber())) {
            return !isLessThan(right, left);
        }
        return false;
    }

    @Override
    public final EvalResult apply(String name, EvaluationContext evaluator, ArrayList args) {
        switch (kind) {
            case 1: {
                String varName;
                EvalResult condition;
                EvalResult increment;
                switch (OperationUtils.opFromName(name)) {
                    case FOR_IN:
                        // The variable name must be a literal StringValue, since it is checked
                        // before any evaluation. The second argument is evaluated to the
                        // collection, whose keyIterator supplies the items. The third is evaluated
                        // to the block run for each item.
                        OperationUtils.checkExactArity(ComparisonOp.FOR_IN, 3, args);
                        if (!(args.get(0) instanceof StringValue)) {
                            throw new IllegalArgumentException("Variable name in FOR_IN must be a string");
                        }
                        varName = ((EvalResult) args.get(0)).asString();
                        condition = evaluator.evaluate((EvalResult) args.get(1));
                        increment = evaluator.evaluate((EvalResult) args.get(2));
                        // The plain, const and let variants of for-in and for-of differ only in
                        // which wrapper around the context and name serves as the Evaluator
                        // applied to each item.
                        return executeLoop(new androidx.appcompat.widget.m_2(evaluator, varName), condition.keyIterator(), increment);
                    case FOR_IN_CONST:
                        OperationUtils.checkExactArity(ComparisonOp.FOR_IN_CONST, 3, args);
                        if (!(args.get(0) instanceof StringValue)) {
                            throw new IllegalArgumentException("Variable name in FOR_IN_CONST must be a string");
                        }
                        varName = ((EvalResult) args.get(0)).asString();
                        condition = evaluator.evaluate((EvalResult) args.get(1));
                        increment = evaluator.evaluate((EvalResult) args.get(2));
                        return executeLoop(new TaskDispatcher(evaluator, varName), condition.keyIterator(), increment);
                    case FOR_IN_LET:
                        OperationUtils.checkExactArity(ComparisonOp.FOR_IN_LET, 3, args);
                        if (!(args.get(0) instanceof StringValue)) {
                            throw new IllegalArgumentException("Variable name in FOR_IN_LET must be a string");
                        }
                        varName = ((EvalResult) args.get(0)).asString();
                        condition = evaluator.evaluate((EvalResult) args.get(1));
                        increment = evaluator.evaluate((EvalResult) args.get(2));
                        return executeLoop(new LetScope(evaluator, varName), condition.keyIterator(), increment);
                    case FOR_LET: {
                        // Takes the name list, condition, update and block. The name list and
                        // block are evaluated once up front. Condition and update stay unevaluated
                        // so that they are re-run on every pass.
                        OperationUtils.checkExactArity(ComparisonOp.FOR_LET, 4, args);
                        EvalResult varDeclarations = evaluator.evaluate((EvalResult) args.get(0));
                        if (!(varDeclarations instanceof ArrayValue)) {
                            throw new IllegalArgumentException("Initializer variables in FOR_LET must be an ArrayList");
                        }
                        ArrayValue varList = (ArrayValue) varDeclarations;
                        condition = (EvalResult) args.get(1);
                        increment = (EvalResult) args.get(2);
                        EvalResult body = evaluator.evaluate((EvalResult) args.get(3));
                        // oldScope is a child context seeded with each loop variable's current
                        // value from the enclosing context.
                        EvaluationContext oldScope = evaluator.createChild();
                        for (int i = 0; i < varList.size(); ++i) {
                            String key = varList.get(i).asString();
                            oldScope.set(key, evaluator.get(key));
                        }
                        EvaluationContext newScope;
                        // Condition and block run in the enclosing context, not in the per-pass
                        // child scopes.
                        while (evaluator.evaluate(condition).toBoolean()) {
                            EvalResult shouldBreak = evaluator.execute((ArrayValue) body);
                            if (shouldBreak instanceof ControlValue) {
                                ControlValue control = (ControlValue) shouldBreak;
                                if ("break".equals(control.kind)) {
                                    return EvalResult.UNDEFINED;
                                }
                                if ("return".equals(control.kind)) {
                                    return control;
                                }
                            }
                            // After each pass, a fresh child scope copies the previous scope's
                            // values and the update runs there, so every update works on a new
                            // scope seeded from the last one. A "break" or "return" skips this
                            // step.
                            newScope = evaluator.createChild();
                            for (int i = 0; i < varList.size(); ++i) {
                                String key = varList.get(i).asString();
                                newScope.set(key, oldScope.get(key));
                            }
                            newScope.evaluate(increment);
                            oldScope = newScope;
                        }
                        return EvalResult.UNDEFINED;
                    }
                    case FOR_OF:
                        // Same shape as FOR_IN, but the evaluated collection goes through
                        // executeForOf, which requires an Iterable and uses iterator() rather than
                        // keyIterator().
                        OperationUtils.checkExactArity(ComparisonOp.FOR_OF, 3, args);
                        if (!(args.get(0) instanceof StringValue)) {
                            throw new IllegalArgumentException("Variable name in FOR_OF must be a string");
                        }
                        varName = ((EvalResult) args.get(0)).asString();
                        condition = evaluator.evaluate((EvalResult) args.get(1));
                        increment = evaluator.evaluate((EvalResult) args.get(2));
                        return executeForOf(new androidx.appcompat.widget.m_2(evaluator, varName), condition, increment);
                    case FOR_OF_CONST:
                        OperationUtils.checkExactArity(ComparisonOp.FOR_OF_CONST, 3, args);
                        if (!(args.get(0) instanceof StringValue)) {
                            throw new IllegalArgumentException("Variable name in FOR_OF_CONST must be a string");
                        }
                        varName = ((EvalResult) args.get(0)).asString();
                        condition = evaluator.evaluate((EvalResult) args.get(1));
                        increment = evaluator.evaluate((EvalResult) args.get(2));
                        return executeForOf(new TaskDispatcher(evaluator, varName), condition, increment);
                    case FOR_OF_LET:
                        OperationUtils.checkExactArity(ComparisonOp.FOR_OF_LET, 3, args);
                        if (!(args.get(0) instanceof StringValue)) {
                            throw new IllegalArgumentException("Variable name in FOR_OF_LET must be a string");
                        }
                        varName = ((EvalResult) args.get(0)).asString();
                        condition = evaluator.evaluate((EvalResult) args.get(1));
                        increment = evaluator.evaluate((EvalResult) args.get(2));
                        return executeForOf(new LetScope(evaluator, varName), condition, increment);
                    case WHILE: {
                        // The arguments are the condition, a per-pass expression, the run-first
                        // flag and the block. Only the block is evaluated up front. The condition
                        // and args[1] are re-evaluated on each pass, and args[1] runs after the
                        // block as the step.
                        OperationUtils.checkExactArity(ComparisonOp.WHILE, 4, args);
                        condition = (EvalResult) args.get(0);
                        EvalResult body = (EvalResult) args.get(1);
                        EvalResult post = (EvalResult) args.get(2);
                        increment = evaluator.evaluate((EvalResult) args.get(3));
                        EvalResult result;
                        // post decides whether the block runs once before the condition is checked
                        if (evaluator.evaluate(post).toBoolean()) {
                            // A "break" on this first run ends the whole statement at once, so the
                            // condition is never checked.
                            result = evaluator.execute((ArrayValue) increment);
                            if (result instanceof ControlValue) {
                                ControlValue control = (ControlValue) result;
                                if ("break".equals(control.kind)) {
                                    return EvalResult.UNDEFINED;
                                }
                                if ("return".equals(control.kind)) {
                                    return control;
                                }
                            }
                        }
                        // A "break" leaves the loop before args[1] runs. Other ControlValue kinds
                        // fall through, so args[1] still runs before the next condition check.
                        while (evaluator.evaluate(condition).toBoolean()) {
                            result = evaluator.execute((ArrayValue) increment);
                            if (result instanceof ControlValue) {
                                ControlValue control = (ControlValue) result;
                                if ("break".equals(control.kind)) {
                                    break;
                                }
                                if ("return".equals(control.kind)) {
                                    return control;
                                }
                            }
                            evaluator.evaluate(body);
                        }
                        return EvalResult.UNDEFINED;
                    }
                    default:
                        throwUnsupported(name);
                        // If throwUnsupported ever returns, throw null raises a
                        // NullPointerException, so no branch falls through into the next case.
                        throw null;
                }
            }
            default: {
                switch (OperationUtils.opFromName(name)) {
                    case ASSIGN: {
                        // The target name comes from an evaluated expression and must be a string
                        // the context already has. Assignment never declares a new name, and the
                        // assigned value is also the result.
                        OperationUtils.checkExactArity(ComparisonOp.ASSIGN, 2, args);
                        EvalResult key = evaluator.evaluate((EvalResult) args.get(0));
                        if (!(key instanceof StringValue)) {
                            throw new IllegalArgumentException(String.format("Expected string for assign var. got %s", key.getClass().getCanonicalName()));
                        }
                        if (!evaluator.has(key.asString())) {
                            throw new IllegalArgumentException(String.format("Attempting to assign undefined value %s", key.asString()));
                        }
                        EvalResult value = evaluator.evaluate((EvalResult) args.get(1));
                        evaluator.set(key.asString(), value);
                        return value;
                    }
                    case CONST:
                        // Arguments are name-value pairs: four arguments declare two constants,
                        // while an odd count such as three fails before anything is declared. Each
                        // pair is declared and marked in constants before the next pair is
                        // evaluated, so a later value can read an earlier constant.
                        OperationUtils.checkMinArity(ComparisonOp.CONST, 2, args);
                        if (args.size() % 2 != 0) {
                            throw new IllegalArgumentException(String.format("CONST requires an even number of arguments, found %s", args.size()));
                        }
                        for (int i = 0; i < args.size() - 1; i += 2) {
                            EvalResult constantName = evaluator.evaluate((EvalResult) args.get(i));
                            if (!(constantName instanceof StringValue)) {
                                throw new IllegalArgumentException(String.format("Expected string for const name. got %s", constantName.getClass().getCanonicalName()));
                            }
                            // This reuses the name parameter as scratch. The operator was already
                            // resolved from it above, and nothing later in this case reads the
                            // original.
                            name = constantName.asString();
                            evaluator.declare(name, evaluator.evaluate((EvalResult) args.get(i + 1)));
                            ((Map) evaluator.constants).put(name, true);
                        }
                        return EvalResult.UNDEFINED;
                    // Elements are evaluated left to right and stored at indexes 0, 1, 2 and so
                    // on; no arguments give an empty array. A ControlValue element aborts the
                    // creation.
                    case CREATE_ARRAY: {
                        ArrayValue array;
                        if (args.isEmpty()) {
                            array = new ArrayValue();
                        } else {
                            array = new ArrayValue();
                            int i = 0;
                            for (EvalResult arg : (ArrayList<EvalResult>) args) {
                                EvalResult element = evaluator.evaluate(arg);
                                if (element instanceof ControlValue) {
                                    throw new IllegalStateException("Failed to evaluate array element");
                                }
                                array.put(i++, element);
                            }
                        }
                        return array;
                    }
                    // Arguments alternate key and value, with each key stored under its asString
                    // form. Zero arguments give an empty object, and an odd count is rejected
                    // before any evaluation.
                    case CREATE_OBJECT: {
                        ObjectValue obj;
                        if (args.isEmpty()) {
                            obj = new ObjectValue();
                        } else if (args.size() % 2 != 0) {
                            throw new IllegalArgumentException(String.format("CREATE_OBJECT requires an even number of arguments, found %s", args.size()));
                        } else {
                            obj = new ObjectValue();
                            for (int i = 0; i < args.size() - 1; i += 2) {
                                EvalResult constantName = evaluator.evaluate((EvalResult) args.get(i));
                                EvalResult constantValue = evaluator.evaluate((EvalResult) args.get(i + 1));
                                // Key and value are both evaluated before this check, so the
                                // value's effects have already happened when a control key is
                                // rejected.
                                if (constantName instanceof ControlValue || constantValue instanceof ControlValue) {
                                    throw new IllegalStateException("Failed to evaluate map entry");
                                }
                                obj.put(constantName.asString(), constantValue);
                            }
                        }
                        return obj;
                    }
                    case EXPRESSION_LIST: {
                        // Evaluates every argument in order for its effects and returns the last
                        // result; three expressions, for instance, return the third's value.
                        OperationUtils.checkMinArity(ComparisonOp.EXPRESSION_LIST, 1, args);
                        EvalResult result = EvalResult.UNDEFINED;
                        for (int i = 0; i < args.size(); ++i) {
                            result = evaluator.evaluate((EvalResult) args.get(i));
                            if (result instanceof ControlValue) {
                                throw new IllegalStateException("ControlValue cannot be in an expression list");
                            }
                        }
                        return result;
                    }
                    case GET: {
                        // Looks up a variable whose name comes from evaluating the argument; a
                        // non-string name is rejected before the lookup.
                        OperationUtils.checkExactArity(ComparisonOp.GET, 1, args);
                        EvalResult key = evaluator.evaluate((EvalResult) args.get(0));
                        if (!(key instanceof StringValue)) {
                            throw new IllegalArgumentException(String.format("Expected string for get var. got %s", key.getClass().getCanonicalName()));
                        }
                        return evaluator.get(key.asString());
                    }
                    case GET_INDEX:
                    case GET_PROPERTY: {
                        // Both operators share this code and the arity check under the
                        // GET_PROPERTY name, so a GET_INDEX arity error reports GET_PROPERTY.
                        OperationUtils.checkExactArity(ComparisonOp.GET_PROPERTY, 2, args);
                        EvalResult left = evaluator.evaluate((EvalResult) args.get(0));
                        EvalResult right = evaluator.evaluate((EvalResult) args.get(1));
                        // Arrays take integral indexes, and objects take the key's string form.
                        // Strings answer "length", or give a one-character string at an integral
                        // index below the length. For example, "abc" with 1 gives "b", while "abc"
                        // with 5 gives UNDEFINED, as does any other combination.
                        if (left instanceof ArrayValue && OperationUtils.isIntegral(right)) {
                            return ((ArrayValue) left).get(right.toNumber().intValue());
                        } else if (left instanceof PropertyHolder) {
                            return ((PropertyHolder) left).get(right.asString());
                        } else if (left instanceof StringValue) {
                            if ("length".equals(right.asString())) {
                                return new NumberResult((double) left.asString().length());
                            } else if (OperationUtils.isIntegral(right) && right.toNumber() < left.asString().length()) {
                                return new StringValue(String.valueOf(left.asString().charAt(right.toNumber().intValue())));
                            }
                        }
                        return EvalResult.UNDEFINED;
                    }
                    case NULL:
                        OperationUtils.checkExactArity(ComparisonOp.NULL, 0, args);
                        return EvalResult.NULL;
                    case SET_PROPERTY: {
                        OperationUtils.checkExactArity(ComparisonOp.SET_PROPERTY, 3, args);
                        EvalResult obj = evaluator.evaluate((EvalResult) args.get(0));
                        EvalResult propName = evaluator.evaluate((EvalResult) args.get(1));
                        EvalResult value = evaluator.evaluate((EvalResult) args.get(2));
                        // The check is by identity against the shared UNDEFINED and NULL values,
                        // and it runs only after all three arguments are evaluated.
                        if (obj == EvalResult.UNDEFINED || obj == EvalResult.NULL) {
                            throw new IllegalStateException(String.format("Can't set property %s of %s", propName.asString(), obj.asString()));
                        }
                        // An array stores under the truncated integer index, so 2.7 stores at 2,
                        // and other objects store under the name's string. Any other target stores
                        // nothing, yet the value is still returned.
                        if (obj instanceof ArrayValue && propName instanceof NumberResult) {
                            ((ArrayValue) obj).put(propName.toNumber().intValue(), value);
                        } else if (obj instanceof PropertyHolder) {
                            ((PropertyHolder) obj).put(propName.asString(), value);
                        }
                        return value;
                    }
                    case TYPEOF: {
                        // Classification is by the first matching class in this order. Unsupported
                        // and control values are rejected, and a value matching none of the named
                        // classes reports "object".
                        OperationUtils.checkExactArity(ComparisonOp.TYPEOF, 1, args);
                        EvalResult operand = evaluator.evaluate((EvalResult) args.get(0));
                        String typeStr;
                        if (operand instanceof UndefinedValue) {
                            typeStr = "undefined";
                        } else if (operand instanceof BooleanValue) {
                            typeStr = "boolean";
                        } else if (operand instanceof NumberResult) {
                            typeStr = "number";
                        } else if (operand instanceof StringValue) {
                            typeStr = "string";
                        } else if (operand instanceof Function) {
                            typeStr = "function";
                        } else if (operand instanceof UnsupportedValue || operand instanceof ControlValue) {
                            throw new IllegalArgumentException(String.format("Unsupported value type %s in typeof", operand));
                        } else {
                            typeStr = "object";
                        }
                        return new StringValue(typeStr);
                    }
                    case UNDEFINED:
                        OperationUtils.checkExactArity(ComparisonOp.UNDEFINED, 0, args);
                        return EvalResult.UNDEFINED;
                    case VAR:
                        // Each argument is evaluated to a name and declared with UNDEFINED, one at
                        // a time, so a non-string name fails after the earlier names are already
                        // declared.
                        OperationUtils.checkMinArity(ComparisonOp.VAR, 1, args);
                        for (EvalResult arg : (ArrayList<EvalResult>) args) {
                            EvalResult key = evaluator.evaluate(arg);
                            if (!(key instanceof StringValue)) {
                                throw new IllegalArgumentException(String.format("Expected string for var name. got %s", key.getClass().getCanonicalName()));
                            }
                            evaluator.declare(key.asString(), EvalResult.UNDEFINED);
                        }
                        return EvalResult.UNDEFINED;
                    default:
                        throwUnsupported(name);
                        throw null;
                }
            }
            case 0: {
                // Both operands are evaluated once, left first, before the operator is chosen.
                OperationUtils.checkArgCount(OperationUtils.opFromName(name).name(), args, 2);
                EvalResult left = evaluator.evaluate((EvalResult) args.get(0));
                EvalResult right = evaluator.evaluate((EvalResult) args.get(1));
                boolean result;
                switch (OperationUtils.opFromName(name)) {
                    case EQUALS:
                        result = isEqual(left, right);
                        break;
                    // The greater-than forms reuse the less-than helpers with the operands
                    // swapped; for example, 3 > 2 is computed as isLessThan(2, 3).
                    case GREATER_THAN:
                        result = isLessThan(right, left);
                        break;
                    case GREATER_THAN_EQUALS:
                        result = isLessThanOrEqual(right, left);
                        break;
                    case IDENTITY_EQUALS:
                        result = OperationUtils.strictEquals(left, right);
                        break;
                    case IDENTITY_NOT_EQUALS:
                        result = !OperationUtils.strictEquals(left, right);
                        break;
                    case LESS_THAN:
                        result = isLessThan(left, right);
                        break;
                    case LESS_THAN_EQUALS:
                        result = isLessThanOrEqual(left, right);
                        break;
                    case NOT_EQUALS:
                        result = !isEqual(left, right);
                        break;
                    default:
                        throwUnsupported(name);
                        throw null;
                }
                // Results are the shared TRUE and FALSE values rather than new instances.
                return result ? EvalResult.TRUE : EvalResult.FALSE;
            }
        }
    }
}
