/*
 * Holder for values one thread writes and another reads.
 */
package app.compat;

/**
 * Holds values that FieldAssigner writes from whichever thread runs it.
 */
public final class ValueStore {
    public static final class Entry {
        /**
         * volatile makes a write from one thread visible to readers on any other thread.
         */
        public volatile Object content;
    }
}
