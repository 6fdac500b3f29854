// Platform stand-in.
package kd.bos.mvc.list;

import java.util.Arrays;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class ListDataProvider {
    private String entityName;

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public DynamicObjectCollection getData(int startRow, int pageSize) {
        return Arrays.stream(new HRBaseServiceHelper(entityName).query("", new QFilter[0])).skip(startRow)
                .limit(pageSize).map(DynamicObject::new).collect(Collectors.toCollection(DynamicObjectCollection::new));
    }
}
