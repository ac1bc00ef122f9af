// Stand-in for Firebase components (com.google.firebase.inject): supplies a component when asked.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
