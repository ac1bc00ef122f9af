// Stand-in for Firebase Installations (com.google.firebase.installations): the factory that makes
// the installations component from a container.
package com.google.firebase.installations;

public final class FirebaseInstallationsRegistrar {
    private FirebaseInstallationsRegistrar() {
    }

    public static Installations a(k3.v_2 container) {
        return new Installations(container);
    }

    /** The installations component, made over the container that supplies its dependencies. */
    public static final class Installations {
        public final k3.v_2 container;

        Installations(k3.v_2 container) {
            this.container = container;
        }
    }
}
