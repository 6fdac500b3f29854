// Platform stand-in.
package kd.bos.orm.query;

import java.util.Collection;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {
    private final String property;
    private final String cp;
    private final Object value;

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public boolean test(DynamicObject record) {
        Object actual = record.get(property);
        return switch (cp) {
            case "=" -> Objects.equals(actual, value);
            case "!=" -> !Objects.equals(actual, value);
            // Any other operator is treated as "in" here.
            default -> ((Collection<?>) value).contains(actual);
        };
    }
}
