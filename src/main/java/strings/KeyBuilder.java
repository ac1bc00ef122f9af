package strings;

/**
 * Builds a preference key from a prefix and a slot number, as y0.KeyBuilder.append does.
 */
public final class KeyBuilder {
    public static String join(String prefix, int slot) {
        return y0.KeyBuilder.append(prefix, slot);
    }
}
