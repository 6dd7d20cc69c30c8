/*
 * Stand-in for go.Seq, the gomobile runtime that the generated com.tallavik.mobile binding calls.
 * The real one loads the Go library and counts the references Java and Go hold on each other's
 * objects. Here there is no Go library: the binding's bodies are plain Java, so loading does
 * nothing and no reference needs counting. Only the members the binding calls are here.
 */
package go;

public abstract class Seq {
    private Seq() {
    }

    /** A Java object that stands for an object of the other side, named by its refnum. */
    public interface Proxy {
        int incRefnum();
    }

    /** Would load the Go library; there is none to load. */
    public static void touch() {
    }

    /** Would tie the Go object's lifetime to this Java proxy. */
    public static void trackGoRef(int refnum, Proxy proxy) {
    }

    /** Would count one more Go-side reference to the object. */
    public static void incGoRef(int refnum, Proxy proxy) {
    }
}
