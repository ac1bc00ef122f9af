// Stand-in for Firebase platform info (com.google.firebase.platforminfo): the process-wide library version registrar.
package com.google.firebase.platforminfo;

public final class GlobalLibraryVersionRegistrar {
    /** The one registrar, made on first use. */
    public static volatile GlobalLibraryVersionRegistrar INSTANCE;
}
