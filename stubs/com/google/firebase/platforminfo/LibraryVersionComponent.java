// Stand-in for Firebase platform info (com.google.firebase.platforminfo): the library version component.
package com.google.firebase.platforminfo;

public final class LibraryVersionComponent {
    private LibraryVersionComponent() {
    }

    /** Reads a library's version from the app's context. */
    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
