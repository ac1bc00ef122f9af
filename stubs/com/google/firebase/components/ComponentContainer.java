// Stand-in for Firebase components (com.google.firebase.components): the container that a factory takes its dependencies from.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Set;

public interface ComponentContainer {
    <T> T get(Class<T> type);

    /** The component registered under the qualifier (an executor, say). */
    <T> T get(Qualified<T> qualified);

    /** Every registered instance of the type. */
    <T> Set<T> setOf(Class<T> type);

    <T> Provider<T> getProvider(Class<T> type);
}
