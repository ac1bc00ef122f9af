// Stand-in for Firebase components (com.google.firebase.components): names one of several components of a type (an executor, say); keys compare by identity.
package components;

public final class QualifiedKey {
}
