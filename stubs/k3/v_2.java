// Stand-in for Firebase components (com.google.firebase.components): the component container under its short name; components.ComponentLookup is this type.
package k3;

import java.util.Set;

public interface v_2 {
    /** Every registered instance of the type. */
    <T> Set<T> f(Class<T> type);
}
