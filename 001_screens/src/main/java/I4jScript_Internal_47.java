/*
 * True exactly when an update entry is stored in the updateDescriptorEntry variable; only null
 * counts as absent, and the value's type is never checked.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_47 extends Script {
    private boolean eval(final InstallerContext context) throws Exception {
        return context.getVariable("updateDescriptorEntry") != null;
    }

    protected Object evaluate(final Object[] array) throws Exception {
        return PrimitiveWrapper.wrap(this.eval((InstallerContext)array[0]));
    }
}
