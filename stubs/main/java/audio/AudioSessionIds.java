// Compile stand-in (not a working replacement): the audio session id that app/dispatch/DispatchTask2's
// kind 8 reads, under the project's name; nothing constructs that kind. Just the named member.
package audio;

public final class AudioSessionIds {
    public static int sessionId = 0;
}
