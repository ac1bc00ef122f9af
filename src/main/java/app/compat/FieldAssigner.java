package app.compat;

/**
 * Each run writes the held object into the entry's content, on whichever thread runs it.
 */
public final class FieldAssigner implements Runnable {
    public final Object target;
    public final ValueStore.Entry value;

    public FieldAssigner(ValueStore.Entry target, Object value) {
        this.value = target;
        this.target = value;
    }

    @Override
    public final void run() {
        this.value.content = this.target;
    }
}
