// Stand-in for Firebase components (com.google.firebase.components): the container that a factory takes its dependencies from.
package components;

import java.util.Set;
import java.util.function.Supplier;

public interface ComponentLookup extends k3.v_2 {
    <T> T get(Class<T> type);

    <T> Set<T> setOf(Class<T> type);

    <T> Supplier<T> getProvider(Class<T> type);

    Object getQualified(QualifiedKey key);

    @Override
    default <T> Set<T> f(Class<T> type) {
        return setOf(type);
    }
}
