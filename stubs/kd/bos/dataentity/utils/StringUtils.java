// Platform stand-in.
package kd.bos.dataentity.utils;

import java.util.Objects;

public class StringUtils {
    public static boolean equals(String first, String second) {
        return Objects.equals(first, second);
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
