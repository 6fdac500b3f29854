/*
 * Drives the service role edit form: on load it adds function checkbox metadata through
 * ServiceRoleInfoHelper, and after binding data it calls
 * ServiceRoleChkboxHelper.addFuncControlEntry with true. Before any operation it hands the view
 * and model to ServiceRoleChkboxHelper.setSelectedFuncs. A save click is first checked for a
 * duplicate number and cancelled if one exists. A successful save closes the window.
 */
package kd.hr.hbom.formplugin.web;

import java.util.EventObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.ObjectUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.form.control.Button;
import kd.bos.form.control.Control;
import kd.bos.form.control.events.BeforeClickEvent;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeClosedEvent;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.LoadCustomControlMetasArgs;
import kd.bos.form.operate.FormOperate;
import kd.bos.orm.query.QFilter;
import kd.hr.hbom.formplugin.helper.ServiceRoleChkboxHelper;
import kd.hr.hbom.formplugin.web.help.ServiceRoleInfoHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.formplugin.web.HRDynamicFormBasePlugin;

public class ServiceRolePlugin extends HRDynamicFormBasePlugin {

    public static final String BTN_SAVE = "btnsave";

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        // The click listener is needed so that beforeClick fires for the save button; without it
        // the duplicate number check never runs.
        Button saveButton = this.getView().getControl(BTN_SAVE);
        saveButton.addClickListener(this);
    }

    @Override
    public void beforeClick(BeforeClickEvent evt) {
        super.beforeClick(evt);
        Control source = (Control) evt.getSource();
        if (StringUtils.equals(source.getKey(), BTN_SAVE)) {
            DynamicObject dataEntity = getModel().getDataEntity();
            String serviceRoleNumber = dataEntity.getString("number");
            Long serviceRoleId = dataEntity.getLong("id");
            // 校验编码重复
            HRBaseServiceHelper serviceRoleHelper = new HRBaseServiceHelper("hbom_servicerole");
            // The id filter excludes the record being edited, so an existing role saved with its
            // own number does not match itself; any match means another role already uses the
            // number.
            QFilter numberFilter = new QFilter("number", "=", serviceRoleNumber);
            QFilter idFilter = new QFilter("id", "!=", serviceRoleId);
            QFilter[] filters = new QFilter[]{numberFilter, idFilter};
            DynamicObject serviceRole = serviceRoleHelper.queryOne(filters);
            if (!ObjectUtils.isEmpty(serviceRole)) {
                this.getView().showTipNotification(ResManager.loadKDString("编码重复，请再次输入", "ServiceRolePlugin_0", "hrmp-hbom-formplugin", new Object[0]));
                ServiceRoleChkboxHelper.addFuncControlEntry(this.getView(), getModel(), false);
                // Cancelling the click keeps the button's action from going ahead, so the form
                // stays open and the user can enter another number.
                evt.setCancel(true);
            }
        }
    }

    @Override
    public void beforeClosed(BeforeClosedEvent e) {
        super.beforeClosed(e);
        // Turning off the changed-data check lets the view close without asking about unsaved
        // changes, including the close that follows a save.
        e.setCheckDataChange(false);
    }

    /**
     * save操作后重新加载职能复选框
     */
    @Override
    public void afterDoOperation(AfterDoOperationEventArgs args) {
        super.afterDoOperation(args);
        FormOperate formOperate = (FormOperate) args.getSource();
        if (StringUtils.equals("save", formOperate.getOperateKey())) {
            ServiceRoleChkboxHelper.addFuncControlEntry(this.getView(), getModel(), false);
        }
        // 保存成功后关闭窗口
        String key = args.getOperateKey();
        boolean isSuccess = args.getOperationResult().isSuccess();
        // Closing depends on a successful save only; a failed save leaves the form open with the
        // user's input.
        if (isSuccess && "save".equals(key)) {
            this.getView().close();
        }

    }

    @Override
    public void loadCustomControlMetas(LoadCustomControlMetasArgs e) {
        super.loadCustomControlMetas(e);
        ServiceRoleInfoHelper.loadFunctionLabelControlMetas(e);
    }

    @Override
    public void afterBindData(EventObject e) {
        super.afterBindData(e);
        ServiceRoleChkboxHelper.addFuncControlEntry(this.getView(), getModel(), true);
    }

    @Override
    public void beforeDoOperation(BeforeDoOperationEventArgs e) {
        super.beforeDoOperation(e);
        ServiceRoleChkboxHelper.setSelectedFuncs(this.getView(), getModel());
    }
}
