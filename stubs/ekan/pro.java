// Stand-in for the protection VM's entry class. Its program is lost: each body that still calls it
// is a body not written back yet, and fails loudly with the id it names.
package ekan;

public final class pro {
    private pro() {
    }

    private static IllegalStateException lost(int id) {
        return new IllegalStateException("protection VM body " + id + " is not written back");
    }

    public static void VmVoid(int id, Object[] args) {
        throw lost(id);
    }

    public static Object VmObject(int id, Object[] args) {
        throw lost(id);
    }

    public static int VmInt(int id, Object[] args) {
        throw lost(id);
    }

    public static boolean VmBoolean(int id, Object[] args) {
        throw lost(id);
    }

    public static long VmLong(int id, Object[] args) {
        throw lost(id);
    }

    public static float VmFloat(int id, Object[] args) {
        throw lost(id);
    }
}
