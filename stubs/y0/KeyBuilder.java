// Stand-in for the libraries' shared string helper (a code-shrinker outline): a prefix with a
// number appended.
package y0;

public final class KeyBuilder {
    private KeyBuilder() {
    }

    public static String append(String prefix, int number) {
        return prefix + number;
    }
}
