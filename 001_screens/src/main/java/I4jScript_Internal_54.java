/*
 * True only when updaterLaunchSelection equals 0 and isArchive is false.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_54 extends Script {
    private boolean eval(final InstallerContext context) throws Exception {
        // The cast from Object to int unboxes an Integer, so an unset variable throws
        // NullPointerException and any other number type throws ClassCastException.
        return (int)context.getVariable("updaterLaunchSelection") == 0 && !context.getBooleanVariable("isArchive");
    }

    protected Object evaluate(final Object[] array) throws Exception {
        return PrimitiveWrapper.wrap(this.eval((InstallerContext)array[0]));
    }
}
