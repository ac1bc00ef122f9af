// Stand-in for the Firebase data transport runtime (com.google.android.datatransport): the SQLite event store's callback type and row values.
package com.google.android.datatransport.runtime.scheduling.persistence;

import java.util.Objects;

public final class SQLiteEventStore {
    private SQLiteEventStore() {
    }

    /** Work the store runs over a database or a cursor. */
    public interface Function<T, U> {
        U apply(T input);
    }

    /** One metadata pair of a stored event; equal pairs are one set element. */
    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Metadata && Objects.equals(key, ((Metadata) other).key) && Objects.equals(value, ((Metadata) other).value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key, value);
        }
    }
}
