package text;

public final class Concat {
    /**
     * Appends the two texts and the number to sb and returns the whole text.
     */
    public static String join(StringBuilder sb, String first, String second, int number) {
        return sb.append(first).append(second).append(number).toString();
    }
}
