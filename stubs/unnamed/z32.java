// Stands for the boxed androidx.compose.ui.semantics.Role (a value class over an int: 0 Button, 1 Checkbox, 2 Switch, 3 RadioButton, 4 Tab, 5 Image, 6 DropdownList).
package unnamed;

public class z32 {
    public final int value;

    public z32(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof z32 && ((z32) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
