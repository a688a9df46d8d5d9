package collections;

import java.util.LinkedHashMap;
import java.util.Map;

import tuples.KeyValue;

public final class Maps {
    private Maps() {
    }

    /** A map of the given entries in their order; a later key replaces an earlier one. */
    public static Map of(KeyValue... entries) {
        Map map = new LinkedHashMap(entries.length * 2);
        for (KeyValue entry : entries) {
            map.put(entry.key, entry.value);
        }
        return map;
    }
}
