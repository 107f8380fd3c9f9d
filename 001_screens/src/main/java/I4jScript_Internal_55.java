/*
 * Chooses launch arguments according to the installer mode: a three-element array when unattended,
 * the single option -c in console mode, and an empty string otherwise.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_55 extends Script {
    private Object eval(final InstallerContext context, final InstallAction installAction) throws Exception {
        // Unattended is checked first, so a run that is both unattended and console gets the
        // array.
        if (context.isUnattended()) {
            return new String[] { "-q", "-wait", "20" };
        }
        if (context.isConsole()) {
            return "-c";
        }
        return "";
    }

    protected Object evaluate(final Object[] array) throws Exception {
        return PrimitiveWrapper.wrap(this.eval((InstallerContext)array[0], (InstallAction)array[1]));
    }
}
