/*
 * Runnable that writes a captured value into a ValueStore entry's content field when run, so
 * whoever executes it decides when the assignment happens.
 */
package app.compat;

public final class FieldAssigner implements Runnable {
    public final Object value;
    public final ValueStore.Entry entry;

    public FieldAssigner(ValueStore.Entry entry, Object value) {
        this.entry = entry;
        this.value = value;
    }

    @Override
    public final void run() {
        this.entry.content = this.value;
    }
}
