package shared;

/**
 * Finishes a StringBuilder with an int and a suffix.
 */
public final class StringHelper {

    public static String concat(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
