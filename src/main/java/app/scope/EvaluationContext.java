/*
 * Holds one lexical scope of an interpreter: the scope's own variable bindings, a set of protected
 * names, a link to its enclosing scope and a dispatcher that evaluates values and statements.
 * Reads and assignments walk the parent chain until they reach a scope whose parent is null. The
 * same class also serves as a dependency-graph sorter: the no-argument constructor fills the
 * fields with a pool, an ArrayKeyMap, a list and a set, and visit reads dependency lists from the
 * interpreter field. The scope methods expect the two-argument constructor, and visit expects the
 * no-argument one, because each casts the fields to the type it needs.
 */
package app.scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import app.pool.ObjectPool;

import app.collection.ArrayKeyMap;

import app.tasks.TaskDispatcher;

import app.events.EvalResult;
import app.events.ReturnResult;
import app.events.StatementBlock;

public final class EvaluationContext {
    // Parent scope; the no-argument constructor stores a pool here instead.
    public final Object parent;
    // Dispatcher for scopes; the no-argument constructor stores the dependency map here instead.
    public Object interpreter;
    /**
     * Name-to-EvalResult map holding only this scope's own bindings; a name here shadows the same
     * name in any parent.
     */
    public Object variables;
    /**
     * Only its keys are used: setVariable and assignVariable do nothing for a name that is a key
     * here, so its values do not matter.
     */
    public Object constants;

    /**
     * Passes the value to the dispatcher with this scope as the environment, so the interpreter
     * field must hold a TaskDispatcher.
     */
    public final EvalResult evaluate(EvalResult value) {
        return ((TaskDispatcher) interpreter).applyFunction(this, value);
    }

    public EvaluationContext(EvaluationContext parent, TaskDispatcher dispatcher) {
        this.variables = new HashMap<>();
        this.constants = new HashMap<>();
        this.parent = parent;
        this.interpreter = dispatcher;
    }

    public EvaluationContext() {
        this.parent = new ObjectPool<>(10);
        this.interpreter = new ArrayKeyMap<>();
        this.variables = new ArrayList<>();
        this.constants = new HashSet<>();
    }

    public final EvaluationContext createChild() {
        // The child shares the dispatcher and starts with empty maps, so setting a name in the
        // child shadows the parent's binding and leaves it unchanged.
        return new EvaluationContext(this, (TaskDispatcher) interpreter);
    }

    public final void setVariable(String name, EvalResult value) {
        // A protected name is ignored silently and no exception is raised.
        if (!((Map) this.constants).containsKey(name)) {
            // Null removes the local binding, so later lookups fall back to a parent's binding or
            // fail.
            if (value == null) {
                ((Map) this.variables).remove(name);
            } else {
                ((Map) this.variables).put(name, value);
            }
        }
    }

    // Walks the scope chain and fails when no scope defines the name.
    public final EvalResult lookupVariable(String name) {
        EvaluationContext current = this;
        while (true) {
            if (((Map) current.variables).containsKey(name)) {
                return (EvalResult) ((Map) current.variables).get(name);
            }
            Object p = current.parent;
            if (p == null) {
                // Reached at the root scope, whose parent is null. For example, with child to
                // parent to root and x bound only in the parent, the loop returns the parent's x
                // on its second pass.
                throw new IllegalArgumentException(String.format("%s is not defined", name));
            }
            current = (EvaluationContext) p;
        }
    }

    // Evaluates statements in order and stops at the first return result.
    public final EvalResult evaluateBlock(StatementBlock block) {
        // An empty block returns EMPTY.
        EvalResult result = EvalResult.EMPTY;
        Iterator<Integer> it = block.indices();
        while (it.hasNext()) {
            int i = it.next().intValue();
            result = ((TaskDispatcher) this.interpreter).applyFunction(this, block.statementAt(i));
            // The ReturnResult itself is returned unwrapped, so an enclosing block also stops when
            // it receives it.
            if (result instanceof ReturnResult) {
                break;
            }
        }
        return result;
    }

    public final boolean isDefined(String name) {
        EvaluationContext current = this;
        // Same walk as lookupVariable, but it answers false at the root instead of throwing.
        while (!((Map) current.variables).containsKey(name)) {
            Object p = current.parent;
            if (p == null) {
                return false;
            }
            current = (EvaluationContext) p;
        }
        return true;
    }

    // Assigns in the nearest scope that defines the name, or in this scope otherwise.
    public final void assignVariable(String name, EvalResult value) {
        EvaluationContext current = this;
        while (true) {
            if (((Map) current.variables).containsKey(name)) {
                break;
            }
            Object p = current.parent;
            // isDefined rescans the rest of the chain at every step. For chain c to b to a with x
            // bound only in a: c lacks x and b's chain has it, so the loop moves to b, then to a,
            // where it breaks. If no scope binds x, the first check breaks and the value goes into
            // this scope.
            if (p == null || !((EvaluationContext) p).isDefined(name)) {
                break;
            }
            current = (EvaluationContext) current.parent;
        }
        // Only the chosen scope's constants are checked.
        if (!((Map) current.constants).containsKey(name)) {
            if (value == null) {
                ((Map) current.variables).remove(name);
            } else {
                ((Map) current.variables).put(name, value);
            }
        }
    }

    // Depth-first visit that adds a node after its dependencies and rejects cycles.
    public final void visit(Object node, ArrayList dstack, HashSet ustack) {
        // dstack is both the output order and the set of finished nodes, so a node that is already
        // placed is skipped.
        if (dstack.contains(node)) {
            return;
        }
        // ustack holds the nodes on the current path. Meeting one again means a back edge: for a
        // depends on b and b depends on a, visiting a reaches a again while it is still in ustack.
        if (ustack.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        ustack.add(node);
        // A node with no entry in the map is treated as a leaf.
        ArrayList deps = (ArrayList) ((ArrayKeyMap) this.interpreter).getOrDefault(node, (Object) null);
        if (deps != null) {
            int i = 0;
            int count = deps.size();
            while (i < count) {
                visit(deps.get(i), dstack, ustack);
                i++;
            }
        }
        // Taken off the path before it is appended, so later paths reaching it stop at the dstack
        // check.
        ustack.remove(node);
        dstack.add(node);
    }
}
