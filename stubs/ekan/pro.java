// Stand-in for the protection VM's entry class. Every body that called it has been written back, so
// it has no entry points left; the empty class stays so that the first commit's `import ekan.pro;`
// lines still compile.
package ekan;

public final class pro {
    private pro() {
    }
}
