// Another reader name of kotlin.Unit, as the return type of lambda bodies.
package unnamed;

/**
 * Another reader name of kotlin.Unit, as the return type of lambda bodies. kotlin.Unit is final, so
 * this is a singleton of its own (see Unit); callers of Unit-returning functions discard it.
 */
public final class Done {
    public static final Done value = new Done();

    private Done() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
