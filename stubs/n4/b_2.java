// Stand-in for Firebase platform info (com.google.firebase.platforminfo): the user-agent publisher, made from the library versions.
package n4;

import java.util.Set;

import useragent.UserAgentSource;

public final class b_2 implements UserAgentSource {
    public final Set<d_2> libraryVersions;
    public final c_2 registrar;

    public b_2(Set<d_2> libraryVersions, c_2 registrar) {
        this.libraryVersions = libraryVersions;
        this.registrar = registrar;
    }
}
