/*
 * Builds checkbox field metadata for the service function panel, one checkbox per row of
 * hbss_servicefunction. creatCheckboxFieldAp does the building. loadFunctionLabelControlMetas
 * sends the result as custom metadata for the control with id servicefuncpanel.
 * addFunctionLabelCustomControlModel turns the result into runtime controls, appends them to that
 * panel and indexes them on the view.
 */
package kd.hr.hbom.formplugin.web.help;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.form.IFormView;
import kd.bos.form.container.Container;
import kd.bos.form.events.LoadCustomControlMetasArgs;
import kd.bos.metadata.entity.commonfield.CheckBoxField;
import kd.bos.metadata.form.container.FlexPanelAp;
import kd.bos.metadata.form.control.FieldAp;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class ServiceRoleInfoHelper {
    private static final String STR_PANEL_AP = "panelAp";

    private ServiceRoleInfoHelper() {
    }

    public static void loadFunctionLabelControlMetas(LoadCustomControlMetasArgs e) {
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("hbss_servicefunction");
        // An empty filter array reads every service function, with only the name field loaded.
        DynamicObject[] serviceFunctionArray = serviceHelper.query("name", new QFilter[0]);
        FlexPanelAp headPanelAp = ServiceRoleInfoHelper.creatCheckboxFieldAp("labelcheckbox", serviceFunctionArray);
        Map<String, Object> mapHead = new HashMap<>();
        mapHead.put("id", "servicefuncpanel");
        // Only the built panel's items are passed on, so the checkboxes go straight into
        // servicefuncpanel and not into a wrapper panel.
        mapHead.put("items", headPanelAp.createControl().get("items"));
        e.getItems().add(mapHead);
    }

    public static void addFunctionLabelCustomControlModel(IFormView formView, EventObject e) {
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("hbss_servicefunction");
        DynamicObject[] serviceFunctionArray = serviceHelper.query("name", new QFilter[0]);
        FlexPanelAp headNamePanelAp = ServiceRoleInfoHelper.creatCheckboxFieldAp("labelcheckbox", serviceFunctionArray);

        Container funcPanel = formView.getControl("servicefuncpanel");
        funcPanel.getItems().addAll(((Container) headNamePanelAp.buildRuntimeControl()).getItems());
        // The new items are indexed because they were added at runtime, and the view must be able
        // to find them by key.
        formView.createControlIndex(funcPanel.getItems());
    }

    public static FlexPanelAp creatCheckboxFieldAp(String identity, DynamicObject[] serviceFunctions) {
        // 首层的流布局
        FlexPanelAp headPanelAp = new FlexPanelAp();
        headPanelAp.setKey(identity + STR_PANEL_AP);
        for (int i = 0; i < serviceFunctions.length; i++) {
            FieldAp functionLabel = new FieldAp();

            // Keys come from array position, not from the function's id. With three functions and
            // identity labelcheckbox, the keys are labelcheckbox0 to labelcheckbox2, so a change
            // in query order makes a key point to a different function.
            functionLabel.setId(identity + i);
            functionLabel.setKey(identity + i);
            functionLabel.setName(new LocaleString(serviceFunctions[i].getString("name")));

            CheckBoxField ck = new CheckBoxField();
            ck.setName(new LocaleString(serviceFunctions[i].getString("name")));
            ck.setKey(identity + i);
            ck.setShowStyle(1);
            ck.setDefValue(true);
            functionLabel.setField(ck);
            functionLabel.setHeight(new LocaleString("20px"));
            functionLabel.setWidth(new LocaleString("80px"));

            headPanelAp.getItems().add(functionLabel);
        }

        return headPanelAp;
    }

}
