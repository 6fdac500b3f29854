/*
 * Extends the list data provider to fill the txtsysfuncids column of each service role row with
 * the names of its linked service functions. It loads the page normally, then reads the
 * hbom_servicefuncrole links for all role ids on the page in one query. It groups the names by
 * role and writes them back to the rows.
 */
package kd.hr.hbom.formplugin.web.provider;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.mvc.list.ListDataProvider;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class FuncListLeaderDataProvider extends ListDataProvider {

    private final static String KEY_TXTSYSFUNCIDS = "txtsysfuncids";

    @Override
    public DynamicObjectCollection getData(int startRow, int pageSize) {
        DynamicObjectCollection rows = super.getData(startRow, pageSize);
        if (rows.isEmpty()) {
            return rows;
        }

        DynamicObject firstRow = rows.get(0);

        // Rows whose type lacks the txtsysfuncids property are returned untouched; only the first
        // row's type is checked.
        if (!firstRow.getDataEntityType().getProperties().containsKey(KEY_TXTSYSFUNCIDS)) {
            return rows;
        }

        List<Long> idList = new ArrayList<>();
        for (DynamicObject row : rows) {
            idList.add((Long) row.get("id"));
        }
        // 获取当前服务角色关联的职能名称
        QFilter roleIdFilter = new QFilter("servicerole.id", "in", idList);
        QFilter[] roleIdFilterArray = new QFilter[]{roleIdFilter};
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("hbom_servicefuncrole");
        DynamicObject[] dynObjArray = serviceHelper.query("servicerole.id,servicefunc.name", roleIdFilterArray);

        // 按服务角色Id拼接职能名称
        Map<Long, String> funcNameMap = Maps.newHashMapWithExpectedSize(dynObjArray.length);
        String funcNames = null;
        // Joins the names per role with commas in query order, for example role 5 linked to A and
        // B gives "A,B". The funcNames variable is reset for each record.
        for (int i = 0; i < dynObjArray.length; i++) {
            if (funcNameMap.containsKey(dynObjArray[i].getLong("servicerole.id"))) {
                funcNames = funcNameMap.get(dynObjArray[i].getLong("servicerole.id"));
                funcNames = funcNames + ',' + dynObjArray[i].getString("servicefunc.name");
            } else {
                funcNames = dynObjArray[i].getString("servicefunc.name");
            }
            funcNameMap.put(dynObjArray[i].getLong("servicerole.id"), funcNames);
        }

        for (DynamicObject row : rows) {
            // Roles with no linked function are skipped, so their column keeps whatever value the
            // base provider loaded.
            if (funcNameMap.containsKey(row.getLong("id"))) {
                row.set(KEY_TXTSYSFUNCIDS, funcNameMap.get(row.getLong("id")));
            }
        }

        return rows;
    }
}
