/*
 * Script function registered as getVersion that ignores its context and arguments and returns the
 * number 0.0.
 */
package app.events;

import app.scope.EvaluationContext;
import java.util.List;

public final class GetVersionFunction extends NamedFunction {
    public GetVersionFunction() {
        super("getVersion");
    }

    @Override
    public final EvalResult apply(EvaluationContext context, List<EvalResult> list) {
        return new NumberResult(0.0);
    }
}
