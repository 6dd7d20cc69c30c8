package unnamed;

/** R8 outline of the app: a string concatenation. */
public final class PhoneLegion {
    private PhoneLegion() {
    }

    public static String join(String first, String second) {
        return first + second;
    }
}
