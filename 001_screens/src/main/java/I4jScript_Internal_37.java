import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.util.prefs.Preferences;

public class I4jScript_Internal_37 extends Script {
    private boolean eval(final InstallerContext context, final InstallerScreen screen) throws Exception {
        // Starts true, so a missing preferences node makes the screen condition hold.
        boolean b = true;
        final String s = "com/storyrock/My Memories Suite";
        final Preferences systemRoot = Preferences.systemRoot();
        if (systemRoot.nodeExists(s)) {
            final Preferences node = systemRoot.node(s);
            boolean b2 = false;
            final String value = node.get("User", null);
            if (value != null) {
                // Only the first two space-separated words are used; a value with no space sets
                // first_name alone and counts as incomplete.
                final String[] split = value.split(" ");
                context.setVariable("first_name", split[0]);
                if (split.length > 1) {
                    context.setVariable("last_name", split[1]);
                    b2 = true;
                }
            }
            boolean b3 = false;
            final String value2 = node.get("Zip", null);
            if (value2 != null) {
                context.setVariable("zip", value2);
                b3 = true;
            }
            boolean b4 = false;
            final String value3 = node.get("Key", null);
            // A key is accepted only when it is exactly 15 characters long; any other length
            // leaves "key" unset.
            if (value3 != null && value3.length() == 15) {
                context.setVariable("key", value3);
                b4 = true;
            }
            // Returns false only when name, zip and key were all found, so the screen is shown
            // whenever any one is missing.
            if (b2 && b3 && b4) {
                b = false;
            }
            else {
                b = true;
            }
        }
        return b;
    }
    
    protected Object evaluate(final Object[] array) throws Exception {
        return PrimitiveWrapper.wrap(this.eval((InstallerContext)array[0], (InstallerScreen)array[1]));
    }
}
