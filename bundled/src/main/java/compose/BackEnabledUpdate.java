/*
 * Coroutine body that copies a requested enabled flag onto a BackHandlerCallback and then calls
 * that callback's enabledChangedCallback if one is set. It never suspends: invoke builds a new
 * instance through create, runs invokeSuspend at once and returns Unit.
 */
package compose;

import base.Unit;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import app.util.Results;

import kotlinx.coroutines.CoroutineScope;

public final class BackEnabledUpdate extends SuspendLambda implements functions.ComposableFunction {
    public final boolean $enabled;
    public final BackHandlerCallback $this_BackEnabledUpdate;

    public BackEnabledUpdate(BackHandlerCallback callback, boolean enabled, Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        super(2, continuation);
        this.$this_BackEnabledUpdate = callback;
        this.$enabled = enabled;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BackEnabledUpdate(this.$this_BackEnabledUpdate, this.$enabled, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Building a new instance on every invoke ties each run to its own continuation.
        BackEnabledUpdate update = (BackEnabledUpdate) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in on resumption is rethrown before the callback is touched.
        Results.throwIfFailure(obj);
        // The flag is written before the listener runs, so the listener sees the new value.
        this.$this_BackEnabledUpdate.enabled = this.$enabled;
        functions.Function0 function0 = this.$this_BackEnabledUpdate.enabledChangedCallback;
        if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}
