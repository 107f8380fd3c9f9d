/*
 * Decides whether a screen should be shown by reading stored User, Zip and Key values from a
 * system preferences node at a fixed path, and copying each one it finds into installer variables.
 * The result is false, meaning the screen is skipped, only when a full name, a zip and a valid key
 * are all present. When the node does not exist, showScreen stays true and no variables are set.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.util.prefs.Preferences;

public class I4jScript_Internal_37 extends Script {
    private boolean eval(final InstallerContext context, final InstallerScreen screen) throws Exception {
        boolean showScreen = true;
        final String nodePath = "com/storyrock/My Memories Suite";
        final Preferences systemRoot = Preferences.systemRoot();
        // nodeExists is checked first because Preferences.node would create the node when it is
        // absent.
        if (systemRoot.nodeExists(nodePath)) {
            final Preferences node = systemRoot.node(nodePath);
            boolean nameFound = false;
            final String user = node.get("User", null);
            if (user != null) {
                // For example, "First Last" sets first_name to "First" and last_name to "Last"; a
                // single word sets only first_name and leaves nameFound false.
                final String[] names = user.split(" ");
                context.setVariable("first_name", names[0]);
                if (names.length > 1) {
                    context.setVariable("last_name", names[1]);
                    nameFound = true;
                }
            }
            boolean zipFound = false;
            final String zip = node.get("Zip", null);
            if (zip != null) {
                context.setVariable("zip", zip);
                zipFound = true;
            }
            boolean keyFound = false;
            final String key = node.get("Key", null);
            // A key of any other length is not copied and counts as not found.
            if (key != null && key.length() == 15) {
                context.setVariable("key", key);
                keyFound = true;
            }
            // Any missing piece keeps the screen; for example, a name and a zip without a key give
            // true.
            showScreen = !(nameFound && zipFound && keyFound);
        }
        return showScreen;
    }
    
    protected Object evaluate(final Object[] array) throws Exception {
        return PrimitiveWrapper.wrap(this.eval((InstallerContext)array[0], (InstallerScreen)array[1]));
    }
}
