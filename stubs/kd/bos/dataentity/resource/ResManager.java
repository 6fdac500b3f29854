// Platform stand-in.
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String resourceId, String project, Object... args) {
        // Returns the text unchanged, ignoring resourceId, project and args, where the platform
        // loads localized text.
        return text;
    }
}
