// Platform stand-in.
package kd.bos.metadata.form.container;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.form.container.Container;
import kd.bos.form.control.Control;
import kd.bos.metadata.form.control.FieldAp;

public class FlexPanelAp {
    private String key;
    private final List<FieldAp> items = new ArrayList<>();

    public void setKey(String key) {
        this.key = key;
    }

    public List<FieldAp> getItems() {
        return items;
    }

    public Map<String, Object> createControl() {
        return Map.of("key", key, "items", items.stream().map(FieldAp::createControl).toList());
    }

    public Control buildRuntimeControl() {
        Container container = new Container(key);
        items.forEach(item -> container.getItems().add(new Control((String) item.createControl().get("key"))));
        return container;
    }
}
