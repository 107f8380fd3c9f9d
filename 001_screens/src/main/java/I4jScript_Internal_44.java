/*
 * Returns the download URL of the update entry stored in the updateDescriptorEntry variable,
 * turned into its string form with toExternalForm.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.update.UpdateDescriptorEntry;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_44 extends Script {
    private Object eval(final InstallerContext context, final InstallAction installAction) throws Exception {
        // An unset variable or a null URL throws NullPointerException, and a variable of another
        // type throws ClassCastException.
        return ((UpdateDescriptorEntry)context.getVariable("updateDescriptorEntry")).getURL().toExternalForm();
    }

    protected Object evaluate(final Object[] array) throws Exception {
        return PrimitiveWrapper.wrap(this.eval((InstallerContext)array[0], (InstallAction)array[1]));
    }
}
