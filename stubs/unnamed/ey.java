// Minified name of androidx.activity.ComponentActivity (MainActivity's base class): the stand-in in stubs/androidx/activity.
package unnamed;

public class ey extends androidx.activity.ComponentActivity {
}
