/*
 * Returns the user's home directory from the install4j Util helper and ignores the context and
 * action arguments, which are still cast inside evaluate.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_43 extends Script {
    private Object eval(final InstallerContext context, final InstallAction installAction) throws Exception {
        // The value does not depend on any installer variable, so it is the same on every call.
        return Util.getUserHome();
    }

    protected Object evaluate(final Object[] array) throws Exception {
        return PrimitiveWrapper.wrap(this.eval((InstallerContext)array[0], (InstallAction)array[1]));
    }
}
