/*
 * Runs registered listener functions around an evaluation, each in ascending key order since both
 * maps are TreeMaps. Every listener receives the same EvaluationEntry wrapping the state. A
 * pre-listener's changes to the execution scope are kept or rolled back depending on its result,
 * while post-listener results never affect the state.
 */
package app.events;

import app.scope.EvaluationContext;
import java.util.Collections;
import java.util.TreeMap;

public final class ListenerSet {
    public final TreeMap<Integer, Function> preListeners = new TreeMap<>();
    public final TreeMap<Integer, Function> postListeners = new TreeMap<>();

    public final void runListeners(EvaluationContext evaluationContext, EvaluationState evaluationState) {
        EvaluationEntry evaluationEntry = new EvaluationEntry(evaluationState);

        for (Integer key : this.preListeners.keySet()) {
            // Snapshot taken per listener, so a rollback undoes only that listener's scope
            // changes.
            ExecutionScope previousScope = (ExecutionScope) ((ExecutionScope) evaluationState.executionScope).clone();
            EvalResult result = this.preListeners.get(key).apply(evaluationContext, Collections.singletonList(evaluationEntry));

            int evalResultType;
            if (result instanceof NumberResult) {
                evalResultType = ResultTypes.typeOf(result.getValue());
            } else {
                evalResultType = -1;
            }

            // Only a NumberResult whose type is neither 2 nor -1 keeps the changes; e.g. a
            // non-number result maps to -1 and falls through to the restore.
            if (evalResultType != 2 && evalResultType != -1) {
                continue;
            }
            // Put back the scope saved before the listener ran
            evaluationState.executionScope = previousScope;
        }

        for (Integer key : this.postListeners.keySet()) {
            EvalResult result = this.postListeners.get(key).apply(evaluationContext, Collections.singletonList(evaluationEntry));
            if (result instanceof NumberResult) {
                ResultTypes.typeOf(result.getValue());
            }
        }
    }
}
