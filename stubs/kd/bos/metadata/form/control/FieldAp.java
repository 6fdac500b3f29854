// Platform stand-in.
package kd.bos.metadata.form.control;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.metadata.entity.commonfield.CheckBoxField;

public class FieldAp {
    private final Map<String, Object> control = new HashMap<>();

    public void setId(String id) {
        control.put("id", id);
    }

    public void setKey(String key) {
        control.put("key", key);
    }

    public void setName(LocaleString name) {
        control.put("name", name.toString());
    }

    /**
     * Field, height and width are dropped here, unlike the platform.
     */
    public void setField(CheckBoxField field) {
    }

    public void setHeight(LocaleString height) {
    }

    public void setWidth(LocaleString width) {
    }

    public Map<String, Object> createControl() {
        return control;
    }
}
