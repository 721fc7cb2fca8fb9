// Stand-in for the protection VM's entry class. Nothing calls it; the empty class stays so that the
// classes' `import ekan.pro;` lines still compile.
package ekan;

public final class pro {
    private pro() {
    }
}
