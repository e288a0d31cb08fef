// Compile stand-in (not a working replacement): the query of datatransport's SQLite event store that
// androidx.camera.core.d1_2's statement case reads; datatransport is not in the build, its store has
// no public route and no screen constructs that case. Just the named members.
package sqlquery;

import java.util.List;

public final class QueryRunner {
    public static final class Query {
        public String sql;
        public List args;
    }
}
