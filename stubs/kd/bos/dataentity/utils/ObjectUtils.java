// Platform stand-in.
package kd.bos.dataentity.utils;

public class ObjectUtils {
    public static boolean isEmpty(Object value) {
        return value == null;
    }
}
