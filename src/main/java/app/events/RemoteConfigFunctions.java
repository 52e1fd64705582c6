/*
 * Script namespace internal.remoteConfig whose only member, getValue, is built with the given task
 * dispatcher; invoking the namespace itself returns UNDEFINED.
 */
package app.events;

import app.scope.EvaluationContext;
import app.tasks.TaskDispatcher;
import java.util.List;

public final class RemoteConfigFunctions extends NamedFunction {
    public RemoteConfigFunctions(TaskDispatcher taskDispatcher) {
        super("internal.remoteConfig");
        functions.put("getValue", new GetValueFunction(taskDispatcher));
    }

    @Override
    public final EvalResult apply(EvaluationContext context, List<EvalResult> list) {
        return EvalResult.UNDEFINED;
    }
}
