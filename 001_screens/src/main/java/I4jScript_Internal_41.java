/*
 * Returns the verbose file size text of the update entry stored in the updateDescriptorEntry
 * variable, wrapped for the caller.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.update.UpdateDescriptorEntry;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_41 extends Script {
    private Object eval(final InstallerContext context, final InstallAction installAction) throws Exception {
        // Throws NullPointerException when the variable is unset and ClassCastException when it
        // holds another type.
        return ((UpdateDescriptorEntry)context.getVariable("updateDescriptorEntry")).getFileSizeVerbose();
    }

    protected Object evaluate(final Object[] array) throws Exception {
        return PrimitiveWrapper.wrap(this.eval((InstallerContext)array[0], (InstallAction)array[1]));
    }
}
