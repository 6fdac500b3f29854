/*
 * Maps the role's comma-separated function id list, txtsysfuncids, to the checkboxes
 * labelcheckbox0, labelcheckbox1 and so on, and back again, where box i stands for the i-th record
 * the function query returns. addFuncControlEntry rebuilds the function panel and, on init, sets
 * each box from the id list; setSelectedFuncs reads the boxes and writes the ids back. Both
 * methods rely on the function query returning records in the same order each time.
 */
package kd.hr.hbom.formplugin.helper;

import java.util.EventObject;
import java.util.StringJoiner;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.IFormView;
import kd.bos.form.container.Container;
import kd.bos.orm.query.QFilter;
import kd.hr.hbom.formplugin.web.help.ServiceRoleInfoHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * Keeps the function checkboxes in step with txtsysfuncids, the role's function ids.
 */
public class ServiceRoleChkboxHelper {
    private static final String KEY_TXTSYSFUNCIDS = "txtsysfuncids";

    private ServiceRoleChkboxHelper() {
    }

    /**
     * isInit checks the boxes in txtsysfuncids, all for a new role.
     */
    public static void addFuncControlEntry(IFormView view, IDataModel model, boolean isInit) {
        ((Container) view.getControl("servicefuncpanel")).getItems().clear();
        ServiceRoleInfoHelper.addFunctionLabelCustomControlModel(view, new EventObject(view));
        if (isInit) {
            boolean isNew = model.getDataEntity().getLong("id") == 0;
            // Commas on both sides make the match whole-id only: from "1,3" the text ",1,3,"
            // contains ",1," but not ",13,"; a null value becomes ",null," and matches no id.
            String funcIds = "," + model.getValue(KEY_TXTSYSFUNCIDS) + ",";
            DynamicObject[] funcArray = new HRBaseServiceHelper("hbss_servicefunction").query("id", new QFilter[0]);
            for (int i = 0; i < funcArray.length; i++) {
                // A role with id 0 is new and gets every box checked.
                model.setValue("labelcheckbox" + i, isNew || funcIds.contains("," + funcArray[i].getLong("id") + ","));
            }
        }
    }

    public static void setSelectedFuncs(IFormView view, IDataModel model) {
        DynamicObject[] funcArray = new HRBaseServiceHelper("hbss_servicefunction").query("id", new QFilter[0]);
        StringJoiner funcIds = new StringJoiner(",");
        for (int i = 0; i < funcArray.length; i++) {
            if (Boolean.TRUE.equals(model.getValue("labelcheckbox" + i))) {
                funcIds.add(String.valueOf(funcArray[i].getLong("id")));
            }
        }
        // With nothing checked this stores an empty string; boxes x-x over ids 1, 2 and 3 give
        // "1,3".
        model.setValue(KEY_TXTSYSFUNCIDS, funcIds.toString());
    }
}
