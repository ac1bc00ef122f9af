// Stand-in for Firebase components (com.google.firebase.components): names one of several components of a type (an executor, say); qualifiers compare by identity.
package com.google.firebase.components;

/**
 * No equals here; Firebase compares qualifier and class.
 */
public final class Qualified<T> {
}
