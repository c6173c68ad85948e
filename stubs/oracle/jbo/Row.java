// Stand-in for an ADF Business Components row: its attributes by name, in column order.
package oracle.jbo;

import java.util.LinkedHashMap;

public class Row extends LinkedHashMap<String, Object> {
    public Object getAttribute(String name) {
        return get(name);
    }
}
