/*
 * Runs a console demo of the service role module. It stores a sample of functions, roles,
 * role-function links, employees and their depemp records, then prints the first page from the
 * role list provider and from the employee list provider. It then opens a new role form and tries
 * two saves on it: first under HR01, a number the sample already holds, then under HR03 with the
 * second function box cleared. ServiceRoleModuleTest also calls storeSample to set up its data,
 * and save and record are the small helpers that storeSample builds and stores its records with.
 */
package kd.hr.hbom.example;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.mvc.form.FormView;
import kd.hr.hbom.formplugin.web.provider.FuncListLeaderDataProvider;
import kd.hr.hbom.formplugin.web.provider.HRPersonalListDataProvider;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class ServiceRoleExample {

    public static void main(String[] args) throws Exception {
        // Store the sample first, since the list providers and the form below read what was saved.
        storeSample();
        FuncListLeaderDataProvider roleList = new FuncListLeaderDataProvider();
        roleList.setEntityName("hbom_servicerole");
        roleList.getData(0, 20).forEach(row -> System.out.println("role list: " + row));
        HRPersonalListDataProvider employeeList = new HRPersonalListDataProvider();
        employeeList.setEntityName("hbss_employee");
        employeeList.getData(0, 20).forEach(row -> System.out.println("employee list: " + row));
        // A new DynamicObject has no id, so the form opens as a new role.
        FormView view = new FormView("hbom_servicerole", new DynamicObject());
        view.setValue("number", "HR01");
        // HR01 is already stored by storeSample, so this save is expected to stop with a tip and
        // leave the form open, the case saveWithAnotherRoleNumberIsCancelled checks.
        view.click("btnsave");
        System.out.println("save HR01: tip " + view.getTip() + ", closed " + view.isClosed());
        // The same view is given a fresh number, and box 1 (Hiring, the second function) is
        // cleared, so the stored role should carry the id list 1,3.
        view.setValue("number", "HR03");
        view.setValue("labelcheckbox1", false);
        view.click("btnsave");
        System.out.println("save HR03: stored " + view.getDataEntity() + ", closed " + view.isClosed());
    }

    /**
     * Functions 1-3, roles HR01 (linked to 1 and 3) and HR02, employees with various depemp records.
     */
    public static void storeSample() {
        // Functions get their ids in save order, Payroll 1, Hiring 2 and Training 3, which is what
        // the id lists "1,3" and "2" refer to.
        DynamicObject[] funcs = {record("name", "Payroll"), record("name", "Hiring"), record("name", "Training")};
        DynamicObject role = record("number", "HR01", "txtsysfuncids", "1,3");
        save("hbss_servicefunction", funcs);
        save("hbom_servicerole", role, record("number", "HR02", "txtsysfuncids", "2"));
        // These links pair HR01 with Payroll and Training, matching its id list 1,3.
        save("hbom_servicefuncrole", record("servicerole", role, "servicefunc", funcs[0]),
                record("servicerole", role, "servicefunc", funcs[2]));
        // Only Ann has a head picture; the employee list test expects the others to show a default
        // image.
        DynamicObject[] persons = {record("id", 11L, "name", "Ann", "headsculpture", "/ann.png"),
                record("id", 12L, "name", "Bob"), record("id", 13L, "name", "Cid"), record("id", 14L, "name", "Dan")};
        for (DynamicObject person : persons) {
            save("hbss_employee", record("person", person));
        }
        // Ann gets an org and a position, Cid only a position, Dan a record with neither, and Bob
        // no depemp record at all, so the employee list covers each case.
        save("hbss_depemp", record("person", persons[0], "adminorg", record("name", "Finance"), "position",
                record("name", "Clerk")), record("person", persons[2], "position", record("name", "Recruiter")),
                record("person", persons[3]));
    }

    /**
     * Records are saved one by one, in argument order.
     */
    private static void save(String entityName, DynamicObject... records) {
        for (DynamicObject record : records) {
            new HRBaseServiceHelper(entityName).saveOne(record);
        }
    }

    /**
     * Takes alternating names and values, e.g. record("name", "Hiring") sets name to Hiring; an
     * odd count throws ArrayIndexOutOfBoundsException at the last name, and a non-String name
     * throws ClassCastException.
     */
    private static DynamicObject record(Object... namesAndValues) {
        DynamicObject record = new DynamicObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            record.set((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return record;
    }
}
