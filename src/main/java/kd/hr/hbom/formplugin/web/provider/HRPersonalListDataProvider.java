/*
 * Extends the list data provider to add department, position and avatar values to each employee
 * row of a page. For each row it looks up the person's hbss_depemp record. getDepAndPosition then
 * copies the admin org and position names, using empty strings where data is missing.
 */
package kd.hr.hbom.formplugin.web.provider;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.mvc.list.ListDataProvider;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;

/**
 * 员工列表数据获取类
 */
public class HRPersonalListDataProvider extends ListDataProvider {

    private static final Log logger = LogFactory.getLog(HRPersonalListDataProvider.class);

    @Override
    public DynamicObjectCollection getData(int startRow, int pageSize) {
        DynamicObjectCollection rows = super.getData(startRow, pageSize);
        if (rows.isEmpty()) {
            return rows;
        }

        for (DynamicObject row : rows) {
            // 获取员工Id
            Long personId = (Long) row.get("person.id");
            // 获取行政组织和职位名称
            QFilter idFilter = new QFilter("person.id", "=", personId);
            QFilter[] idFilterArray = new QFilter[]{idFilter};
            // This runs one query per row, so a page of 20 rows makes 20 lookups.
            HRBaseServiceHelper personHelper = new HRBaseServiceHelper("hbss_depemp");
            DynamicObject person = personHelper.queryOne("adminorg.name,position.name", idFilterArray);

            getDepAndPosition(row, person);

            // 头像
            String headUrl = row.getString("person.headsculpture");
            if (HRStringUtils.isEmpty(headUrl)) {
                // Rows with no stored avatar get a fixed default image path, so the headsculpture
                // field is never left empty.
                headUrl = "/images/pc/emotion/default_person_82_82.png";
            }
            row.set("headsculpture", headUrl);
        }

        return rows;
    }

    private void getDepAndPosition(DynamicObject row, DynamicObject person) {
        String departmentName = "";
        String positionName = "";
        // When no depemp record is found, both names stay empty and nothing is logged.
        if (null != person) {
            DynamicObject department = person.getDynamicObject("adminorg");
            // A missing department leaves only the department empty; the position is looked up
            // either way.
            if (null == department) {
                logger.error("部门信息缺失，部门已设为空");
            } else {
                departmentName = department.getString("name");
            }
            positionName = getPositionName(person, positionName);
        }
        row.set("department", departmentName);
        row.set("position", positionName);
    }

    /**
     * Returns the position name when there is one, otherwise the positionName passed in, which the
     * caller sets to an empty string.
     */
    private String getPositionName(DynamicObject person, String positionName) {
        if (null != person.getDynamicObject("position")) {
            positionName = person.getDynamicObject("position").getString("name");
        } else {
            logger.error("职位信息缺失，职位已设为空");
        }
        return positionName;
    }

}
