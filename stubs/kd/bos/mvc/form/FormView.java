// Platform stand-in.
package kd.bos.mvc.form;

import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.IFormView;
import kd.bos.form.container.Container;
import kd.bos.form.control.Button;
import kd.bos.form.control.Control;
import kd.bos.form.control.events.BeforeClickEvent;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeClosedEvent;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.LoadCustomControlMetasArgs;
import kd.bos.form.operate.FormOperate;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.formplugin.web.HRDynamicFormBasePlugin;

public class FormView implements IFormView, IDataModel {
    private final String formId;
    private final DynamicObject dataEntity;
    private final Map<String, Control> controls = new HashMap<>();
    private final LoadCustomControlMetasArgs customControlMetas = new LoadCustomControlMetasArgs(this);
    private final HRDynamicFormBasePlugin plugin;
    private boolean dataChanged;
    private String tip;
    private boolean closed;

    public FormView(String formId, DynamicObject dataEntity) throws Exception {
        this.formId = formId;
        this.dataEntity = new DynamicObject(dataEntity);
        Properties layout = new Properties();
        // Controls and the plugin class come from a properties file named after the form, not from
        // designed form metadata as on the platform.
        layout.load(FormView.class.getResourceAsStream("/" + formId + ".properties"));
        String pluginClass = (String) layout.remove("plugin");
        for (String key : layout.stringPropertyNames()) {
            String operation = layout.getProperty(key);
            controls.put(key, operation.isEmpty() ? new Container(key) : new Button(key, operation));
        }
        plugin = (HRDynamicFormBasePlugin) Class.forName(pluginClass).getDeclaredConstructor().newInstance();
        plugin.setView(this);
        plugin.registerListener(new EventObject(this));
        plugin.loadCustomControlMetas(customControlMetas);
        plugin.afterBindData(new EventObject(this));
    }

    public void click(String key) {
        Button button = getControl(key);
        BeforeClickEvent evt = new BeforeClickEvent(button);
        button.getClickListeners().forEach(listener -> listener.beforeClick(evt));
        if (evt.isCancel()) {
            return;
        }
        FormOperate operate = new FormOperate(button.getOperationKey());
        plugin.beforeDoOperation(new BeforeDoOperationEventArgs(operate));
        // The one operation, save; the number is mandatory.
        boolean success = !StringUtils.isEmpty(dataEntity.getString("number"));
        if (success) {
            new HRBaseServiceHelper(formId).saveOne(dataEntity);
        }
        plugin.afterDoOperation(new AfterDoOperationEventArgs(operate, new OperationResult(success)));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Control> T getControl(String key) {
        return (T) controls.get(key);
    }

    @Override
    public void createControlIndex(List<Control> items) {
        items.forEach(item -> controls.put(item.getKey(), item));
    }

    @Override
    public void showTipNotification(String message) {
        tip = message;
    }

    public String getTip() {
        return tip;
    }

    @Override
    public void close() {
        BeforeClosedEvent e = new BeforeClosedEvent(this);
        plugin.beforeClosed(e);
        // Where the platform would ask about unsaved changes, this stub just leaves the view open.
        closed = !e.isCheckDataChange() || !dataChanged;
    }

    public boolean isClosed() {
        return closed;
    }

    public List<Map<String, Object>> getCustomControlMetas() {
        return customControlMetas.getItems();
    }

    @Override
    public IDataModel getModel() {
        return this;
    }

    @Override
    public DynamicObject getDataEntity() {
        return dataEntity;
    }

    @Override
    public Object getValue(String name) {
        return dataEntity.get(name);
    }

    @Override
    public void setValue(String name, Object value) {
        dataEntity.set(name, value);
        dataChanged = true;
    }
}
