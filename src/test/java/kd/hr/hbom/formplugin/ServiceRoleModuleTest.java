/*
 * Tests the service role form and the two list providers end to end through FormView, on data that
 * is cleared and rebuilt by storeSample before each test. role looks up a stored role by number,
 * and open builds a form for a stored role or, given null, for a new one. boxes renders the
 * function checkboxes as a string, x for checked and - for unchecked. rows joins the named fields
 * of the first ten list rows with semicolons.
 */
package kd.hr.hbom.formplugin;

import static org.junit.Assert.*;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.container.Container;
import kd.bos.mvc.form.FormView;
import kd.bos.mvc.list.ListDataProvider;
import kd.bos.orm.query.QFilter;
import kd.hr.hbom.example.ServiceRoleExample;
import kd.hr.hbom.formplugin.web.provider.FuncListLeaderDataProvider;
import kd.hr.hbom.formplugin.web.provider.HRPersonalListDataProvider;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import org.junit.Before;
import org.junit.Test;

public class ServiceRoleModuleTest {

    @Before
    public void storeSample() {
        // Clearing first means each test starts from the same sample, whatever earlier tests
        // saved.
        HRBaseServiceHelper.clear();
        ServiceRoleExample.storeSample();
    }

    private static DynamicObject role(String number) {
        return new HRBaseServiceHelper("hbom_servicerole").queryOne(new QFilter[]{new QFilter("number", "=", number)});
    }

    private static FormView open(String number) throws Exception {
        return new FormView("hbom_servicerole", number == null ? new DynamicObject() : role(number));
    }

    private static String boxes(FormView view) {
        String boxes = "";
        // The box count comes from the panel's item count, one per function.
        for (int i = 0; i < ((Container) view.getControl("servicefuncpanel")).getItems().size(); i++) {
            boxes += Boolean.TRUE.equals(view.getValue("labelcheckbox" + i)) ? "x" : "-";
        }
        return boxes;
    }

    private static String rows(ListDataProvider provider, String entityName, String... names) {
        provider.setEntityName(entityName);
        String values = "";
        for (DynamicObject row : provider.getData(0, 10)) {
            for (String name : names) {
                values += row.get(name) + ";";
            }
        }
        return values;
    }

    @Test
    public void openingChecksTheRoleFunctions() throws Exception {
        FormView view = open("HR01");
        // Three stored functions should give three items in the first custom control meta.
        assertEquals(3, ((List<?>) view.getCustomControlMetas().get(0).get("items")).size());
        assertEquals("x-x", boxes(view));
        // A new role starts with every box checked.
        assertEquals("xxx", boxes(open(null)));
    }

    @Test
    public void saveWithAnotherRoleNumberIsCancelled() throws Exception {
        FormView view = open(null);
        view.setValue("number", "HR01");
        view.setValue("labelcheckbox0", false);
        // HR01 already belongs to another role, so the save is cancelled: the entity keeps id 0
        // and the cleared first box stays as set.
        view.click("btnsave");
        assertEquals("编码重复，请再次输入", view.getTip());
        assertEquals(0, view.getDataEntity().getLong("id"));
        assertEquals("-xx", boxes(view));
        view = open("HR02");
        // Saving a stored role under its own number passes without a tip and closes the form.
        view.click("btnsave");
        assertNull(view.getTip());
        assertTrue(view.isClosed());
    }

    @Test
    public void saveStoresTheCheckedFunctionsAndCloses() throws Exception {
        FormView view = open(null);
        view.setValue("number", "HR03");
        view.setValue("labelcheckbox1", false);
        view.click("btnsave");
        // Box 1 is Hiring, id 2, so only ids 1 and 3 are stored.
        assertEquals("1,3", role("HR03").get("txtsysfuncids"));
        assertTrue(view.isClosed());
        view = open(null);
        // With no number set the save fails, so the form stays open and its boxes keep their
        // initial all-checked state.
        view.click("btnsave");
        assertFalse(view.isClosed());
        assertEquals("xxx", boxes(view));
    }

    @Test
    public void closingAfterAnEditClosesWithoutPrompt() throws Exception {
        FormView view = open("HR01");
        view.setValue("number", "HR09");
        // The edit marks the data changed, so with this FormView the form can only close if the
        // plugin's beforeClosed turns off the data-change check.
        view.close();
        assertTrue(view.isClosed());
    }

    @Test
    public void roleListJoinsFunctionNamesPerRole() {
        // HR01's ids 1,3 are expected as the names Payroll,Training and HR02's list as 2; function
        // rows have no txtsysfuncids, so each prints null.
        assertEquals("Payroll,Training;2;", rows(new FuncListLeaderDataProvider(), "hbom_servicerole", "txtsysfuncids"));
        assertEquals("null;null;null;", rows(new FuncListLeaderDataProvider(), "hbss_servicefunction", "txtsysfuncids"));
    }

    @Test
    public void employeeListShowsDepartmentPositionAndHeadImage() {
        String defaultImage = "/images/pc/emotion/default_person_82_82.png;";
        // Rows follow save order Ann, Bob, Cid, Dan, each giving department, position and image,
        // with empty text for a missing org or position and the default image where no
        // headsculpture was stored.
        assertEquals("Finance;Clerk;/ann.png;;;" + defaultImage + ";Recruiter;" + defaultImage + ";;" + defaultImage,
                rows(new HRPersonalListDataProvider(), "hbss_employee", "department", "position", "headsculpture"));
    }
}
