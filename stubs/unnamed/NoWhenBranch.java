// kotlin.NoWhenBranchMatchedException; the int argument is what R8 left of the default constructor.
package unnamed;

public class NoWhenBranch extends kotlin.NoWhenBranchMatchedException {
    public NoWhenBranch(int ignored) {
        super();
    }
}
