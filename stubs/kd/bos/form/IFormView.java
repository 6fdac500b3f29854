// Platform stand-in.
package kd.bos.form;

import java.util.List;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.control.Control;

public interface IFormView {
    <T extends Control> T getControl(String key);

    void createControlIndex(List<Control> controls);

    void showTipNotification(String message);

    void close();

    IDataModel getModel();
}
