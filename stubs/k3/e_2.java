// Stand-in for Firebase components (com.google.firebase.components): a component factory under its short name; it is also a components.InstanceFactory.
package k3;

import components.ComponentLookup;
import components.InstanceFactory;

public interface e_2 extends InstanceFactory {
    Object c(v_2 container);

    @Override
    default Object create(ComponentLookup container) {
        return c(container);
    }
}
