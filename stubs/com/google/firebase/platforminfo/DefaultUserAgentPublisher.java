// Stand-in for Firebase platform info (com.google.firebase.platforminfo): the user-agent publisher, made from the library versions.
package com.google.firebase.platforminfo;

import java.util.Set;

public final class DefaultUserAgentPublisher implements UserAgentPublisher {
    public final Set<LibraryVersion> libraryVersions;
    public final GlobalLibraryVersionRegistrar registrar;

    public DefaultUserAgentPublisher(Set<LibraryVersion> libraryVersions, GlobalLibraryVersionRegistrar registrar) {
        this.libraryVersions = libraryVersions;
        this.registrar = registrar;
    }
}
