// Reader name of androidx.compose.runtime.Applier: the composer's real applier under the reader types Applier/NodeApplier/ComposeApplier.
package unnamed;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ComposeApplier implements NodeApplier {
    public final androidx.compose.runtime.Applier real;

    ComposeApplier(androidx.compose.runtime.Applier real) {
        this.real = real;
    }

    @Override public Object getCurrent() { return real.getCurrent(); }
    @Override public void onBeginChanges() { real.onBeginChanges(); }
    @Override public void onEndChanges() { real.onEndChanges(); }
    @Override public void down(Object node) { real.down(node); }
    @Override public void up() { real.up(); }
    @Override public void insertTopDown(int index, Object instance) { real.insertTopDown(index, instance); }
    @Override public void insertBottomUp(int index, Object instance) { real.insertBottomUp(index, instance); }
    @Override public void remove(int index, int count) { real.remove(index, count); }
    @Override public void move(int from, int to, int count) { real.move(from, to, count); }
    @Override public void clear() { real.clear(); }
    @Override public void apply(kotlin.jvm.functions.Function2 block, Object value) { real.apply(block, value); }
    @Override public void reuse() { real.reuse(); }
}
