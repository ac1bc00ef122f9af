// Stand-in for Firebase components (com.google.firebase.components): makes a component from its container.
package components;

public interface InstanceFactory {
    Object create(ComponentLookup container);
}
