/*
 * Sets up a script runtime: a global scope tied to a TaskDispatcher, a child scope, and a module
 * registry that scripts reach through a require function. The constructor defines require and
 * runtime.counter on the global scope and registers a factory for internal.platform. evaluate()
 * runs the statements in order, converting each one, validating the global scope, and passing
 * pending or function results to the dispatcher to be applied in the caller's context.
 */
package app.events;

import app.scope.EvaluationContext;
import app.tasks.TaskDispatcher;
import java.util.concurrent.Callable;

public final class ScriptRuntime {
    public final TaskDispatcher globalEnvironment;
    public final EvaluationContext globalScope;
    public final EvaluationContext localScope;
    public final ModuleRegistry nativeModules;

    public ScriptRuntime() {
        TaskDispatcher globalTaskDispatcher = new TaskDispatcher();
        this.globalEnvironment = globalTaskDispatcher;
        this.globalScope = new EvaluationContext(null, globalTaskDispatcher);
        // The child scope is created here, but evaluate() runs in whatever context the caller
        // passes, not in this field.
        this.localScope = this.globalScope.createChild();
        ModuleRegistry registry = new ModuleRegistry();
        this.nativeModules = registry;
        // require gets the same registry object that is stored in nativeModules, so factories
        // added to the registry afterwards are visible through it.
        this.globalScope.define("require", new RequireFunction(registry));
        // The factory is a Callable, so no module is made at registration time, and each call
        // produces a new SilentFunction.
        registry.factories.put("internal.platform", (Callable) SilentFunction::new);
        // Defines runtime.counter on the global scope with an initial value of 0.0.
        this.globalScope.define("runtime.counter", new NumberResult(0.0D));
    }

    // Evaluates the statements in order and returns the result of the last one.
    public final EvalResult evaluate(EvaluationContext context, Statement... varArgs) {
        // With no statements the loop never runs, and EvalResult.EMPTY is returned.
        EvalResult result = EvalResult.EMPTY;
        int count = varArgs.length;

        for(int i = 0; i < count; ++i) {
            Statement statement = varArgs[i];
            // Conversion does not receive the context, which is used only when a result is applied
            // below.
            result = StatementConverter.convert(statement);
            // The global scope is validated after every statement, whichever context the caller
            // supplied.
            RuntimeUtils.validateScope(this.globalScope);
            // Pending and function results are resolved through the dispatcher with the caller's
            // context before the next statement runs; any other result is kept unchanged.
            if (result instanceof PendingResult || result instanceof Function) {
                result = this.globalEnvironment.applyFunction(context, result);
            }
        }

        return result;
    }
}
