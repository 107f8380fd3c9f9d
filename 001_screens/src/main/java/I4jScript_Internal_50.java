/*
 * A condition that always yields false, whatever context and screen it receives; evaluate still
 * casts both arguments, so wrong types in the array throw ClassCastException.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_50 extends Script {
    private boolean eval(final InstallerContext context, final InstallerScreen screen) throws Exception {
        return false;
    }

    protected Object evaluate(final Object[] array) throws Exception {
        return PrimitiveWrapper.wrap(this.eval((InstallerContext)array[0], (InstallerScreen)array[1]));
    }
}
