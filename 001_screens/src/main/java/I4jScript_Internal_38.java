/*
 * Returns the possible update entry from the update descriptor stored in the updateDescriptor
 * variable, wrapped for the caller.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.update.UpdateDescriptor;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_38 extends Script {
    private Object eval(final InstallerContext context, final InstallAction installAction) throws Exception {
        // Throws NullPointerException when the variable is unset and ClassCastException when it
        // holds another type.
        return ((UpdateDescriptor)context.getVariable("updateDescriptor")).getPossibleUpdateEntry();
    }

    protected Object evaluate(final Object[] array) throws Exception {
        return PrimitiveWrapper.wrap(this.eval((InstallerContext)array[0], (InstallAction)array[1]));
    }
}
