// Platform stand-in.
package kd.hr.hbp.business.servicehelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class HRBaseServiceHelper {
    /**
     * Records are kept in this static map by entity name, not a database, and query ignores
     * selectFields.
     */
    private static final Map<String, List<DynamicObject>> STORE = new HashMap<>();
    private final List<DynamicObject> records;

    public HRBaseServiceHelper(String entityName) {
        records = STORE.computeIfAbsent(entityName, name -> new ArrayList<>());
    }

    public static void clear() {
        STORE.clear();
    }

    public DynamicObject[] query(String selectFields, QFilter[] filters) {
        return records.stream().filter(record -> Arrays.stream(filters).allMatch(filter -> filter.test(record)))
                .toArray(DynamicObject[]::new);
    }

    public DynamicObject queryOne(String selectFields, QFilter[] filters) {
        return Arrays.stream(query(selectFields, filters)).findFirst().orElse(null);
    }

    public DynamicObject queryOne(QFilter[] filters) {
        return queryOne("", filters);
    }

    public void saveOne(DynamicObject record) {
        long id = record.getLong("id");
        if (id == 0) {
            record.set("id", records.size() + 1L);
            records.add(record);
        } else {
            records.replaceAll(stored -> stored.getLong("id") == id ? record : stored);
        }
    }
}
