package text;

import java.util.List;

/**
 * Joins lines with a separator.
 */
public final class LineJoiner {
    public final String separator;

    public LineJoiner(String separator, int flags) {
        this.separator = separator;
    }

    public String join(List lines) {
        return String.join(separator, lines);
    }
}
