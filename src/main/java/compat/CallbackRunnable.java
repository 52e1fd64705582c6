package compat;

import contracts.Contract;

import registry.CallbackRegistry;

public final class CallbackRunnable implements Runnable {
    public final NumberResult.Registry registry;
    public final int slot;
    public final Contract.ImmediateResult result;

    public CallbackRunnable(NumberResult.Registry registry, int slot, Contract.ImmediateResult result) {
        this.registry = registry;
        this.slot = slot;
        this.result = result;
    }

    /**
     * A slot with no registered key is ignored.
     */
    @Override public final void run() {
        CallbackRegistry callbackRegistry = this.registry;
        int requestCode = this.slot;
        Object value = this.result.value;
        String key = (String) callbackRegistry.keysByCode.get(requestCode);
        if (key != null) {
            CallbackRegistry.Entry entry = (CallbackRegistry.Entry) callbackRegistry.entries.get(key);
            // With no live callback, the value is parked in parsedResults and any older raw
            // pending result for the key is dropped, so the parked value wins later.
            if (entry == null || entry.callback == null) {
                callbackRegistry.pendingResults.remove(key);
                callbackRegistry.parsedResults.put(key, value);
                return;
            }
            // Delivers only while the key is still launched; removing it first means a second
            // result for the same launch is not delivered.
            if (callbackRegistry.launchedKeys.remove(key)) {
                entry.callback.onResult(value);
            }
        }
    }
}
