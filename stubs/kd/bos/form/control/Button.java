// Platform stand-in.
package kd.bos.form.control;

import java.util.ArrayList;
import java.util.List;

import kd.hr.hbp.formplugin.web.HRDynamicFormBasePlugin;

public class Button extends Control {
    private final String operationKey;
    private final List<HRDynamicFormBasePlugin> clickListeners = new ArrayList<>();

    public Button(String key, String operationKey) {
        super(key);
        this.operationKey = operationKey;
    }

    public String getOperationKey() {
        return operationKey;
    }

    public void addClickListener(HRDynamicFormBasePlugin listener) {
        clickListeners.add(listener);
    }

    public List<HRDynamicFormBasePlugin> getClickListeners() {
        return clickListeners;
    }
}
