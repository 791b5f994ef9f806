// Stand-in for LitePal (org.litepal), which no registry serves. Minimal for the build; the scan issue
// makes it store on SQLite.
package org.litepal.crud;

import java.util.ArrayList;
import java.util.List;

public class DataSupport {
    public boolean save() {
        return false;
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        return new ArrayList<>();
    }

    public static int delete(Class<?> modelClass, long id) {
        return 0;
    }
}
