/*
 * Script namespace internal.logger: it registers log plus two sub-namespaces, silent and
 * unmonitored, each holding its own log. The three LogFunction instances share this logger and
 * differ only in their two booleans. Calling the namespace itself returns UNDEFINED.
 */
package app.events;

import app.logging.AppLogger;
import app.scope.EvaluationContext;
import java.util.List;

public final class LoggerFunctions extends NamedFunction {
    public final AppLogger logger;

    public LoggerFunctions(AppLogger logger) {
        super("internal.logger");
        this.logger = logger;
        functions.put("log", new LogFunction(this, false, true));
        // Must be put before the following lookup casts it and attaches its log entry.
        functions.put("silent", new SilentFunction(0));
        ((NamedFunction) functions.get("silent")).addFunction("log", new LogFunction(this, true, true));
        functions.put("unmonitored", new UnmonitoredFunction());
        ((NamedFunction) functions.get("unmonitored")).addFunction("log", new LogFunction(this, false, false));
    }

    @Override
    public final EvalResult apply(EvaluationContext context, List<EvalResult> list) {
        return EvalResult.UNDEFINED;
    }
}
