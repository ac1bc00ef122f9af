// Stand-in for Firebase Installations (com.google.firebase.installations): the factory that makes
// the installations component from a container.
package com.google.firebase.installations;

import com.google.firebase.components.ComponentContainer;

public final class FirebaseInstallationsRegistrar {
    private FirebaseInstallationsRegistrar() {
    }

    public static Installations createInstallations(ComponentContainer container) {
        return new Installations(container);
    }

    /** The installations component, made over the container that supplies its dependencies. */
    public static final class Installations {
        public final ComponentContainer container;

        Installations(ComponentContainer container) {
            this.container = container;
        }
    }
}
