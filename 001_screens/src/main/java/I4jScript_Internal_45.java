/*
 * Reports whether the update entry held in the updateDescriptorEntry variable is an archive, and
 * returns that boolean wrapped by PrimitiveWrapper.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.update.UpdateDescriptorEntry;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_45 extends Script {
    private Object eval(final InstallerContext context, final InstallAction installAction) throws Exception {
        // A missing "updateDescriptorEntry" throws
        // NullPointerException instead of yielding false.
        return ((UpdateDescriptorEntry)context.getVariable("updateDescriptorEntry")).isArchive();
    }

    /**
     * array[1] is cast even though eval never uses it, so the caller must still put an
     * InstallAction there.
     */
    protected Object evaluate(final Object[] array) throws Exception {
        return PrimitiveWrapper.wrap(this.eval((InstallerContext)array[0], (InstallAction)array[1]));
    }
}
