// Platform stand-in.
package kd.bos.dataentity.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicObject {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public DynamicObject() {
    }

    public DynamicObject(DynamicObject source) {
        values.putAll(source.values);
    }

    public Object get(String name) {
        int dot = name.indexOf('.');
        if (dot < 0) {
            return values.get(name);
        }
        DynamicObject reference = getDynamicObject(name.substring(0, dot));
        return reference == null ? null : reference.get(name.substring(dot + 1));
    }

    public String getString(String name) {
        return (String) get(name);
    }

    public long getLong(String name) {
        Object value = get(name);
        return value == null ? 0L : ((Number) value).longValue();
    }

    public DynamicObject getDynamicObject(String name) {
        return (DynamicObject) get(name);
    }

    public void set(String name, Object value) {
        values.put(name, value);
    }

    public Type getDataEntityType() {
        return new Type();
    }

    @Override
    public String toString() {
        return values.toString();
    }

    public class Type {
        /**
         * This returns the object's live name-to-value map, not property metadata as the platform
         * does.
         */
        public Map<String, Object> getProperties() {
            return values;
        }
    }
}
