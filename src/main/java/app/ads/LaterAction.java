/*
 * Negative-button callback that does nothing and returns Unit; being stateless, one shared
 * INSTANCE serves every dialog.
 */
package app.ads;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class LaterAction extends Lambda implements Function1 {
    public static final LaterAction INSTANCE = new LaterAction();

    public LaterAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object dialog) {
        return Unit.INSTANCE;
    }
}
