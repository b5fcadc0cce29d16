/*
 * Returns one shared va.c instance, created once from the string "java.lang.Class".
 */
package app.ids;

public abstract class ClassIds {
    private static final va.c CLASS_TYPE_ID = new va.c("java.lang.Class");

    public static final va.c getClassTypeId() {
        return CLASS_TYPE_ID;
    }
}
