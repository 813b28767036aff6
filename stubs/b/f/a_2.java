// Stand-in for androidx.collection.ArrayMap (obfuscated name b.f.a_2): a plain HashMap.
package b.f;

import java.util.HashMap;

public class a_2<K, V> extends HashMap<K, V> {
    public a_2() {
    }
}
