// Compile stand-in (not a working replacement): Room's query-interceptor database (package-private in
// room-runtime 2.4.2, its query callback private) as androidx.camera.core.f0_2's kind 6 reads it; no
// public route and no screen constructs that kind. Just the named member.
package i4;

import androidx.room.RoomDatabase;

public class p_2 {
    public RoomDatabase.QueryCallback a;
}
