// Platform stand-in.
package kd.hr.hbp.formplugin.web;

import java.util.EventObject;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.IFormView;
import kd.bos.form.control.events.BeforeClickEvent;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeClosedEvent;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.LoadCustomControlMetasArgs;

public class HRDynamicFormBasePlugin {
    private IFormView view;

    public void setView(IFormView view) {
        this.view = view;
    }

    public IFormView getView() {
        return view;
    }

    public IDataModel getModel() {
        return view.getModel();
    }

    public void registerListener(EventObject e) {
    }

    public void beforeClick(BeforeClickEvent evt) {
    }

    public void loadCustomControlMetas(LoadCustomControlMetasArgs e) {
    }

    public void afterBindData(EventObject e) {
    }

    public void beforeDoOperation(BeforeDoOperationEventArgs e) {
    }

    public void afterDoOperation(AfterDoOperationEventArgs args) {
    }

    public void beforeClosed(BeforeClosedEvent e) {
    }
}
