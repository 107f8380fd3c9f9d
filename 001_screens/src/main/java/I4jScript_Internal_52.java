/*
 * In console mode this steps back one screen in the history and otherwise does nothing; it returns
 * true in both cases.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_52 extends Script {
    private boolean eval(final InstallerContext context, final InstallerScreen screen) throws Exception {
        if (context.isConsole()) {
            context.goBackInHistory(1);
        }
        // The result is true even after going back, so the return value cannot tell the two cases
        // apart.
        return true;
    }

    protected Object evaluate(final Object[] array) throws Exception {
        return PrimitiveWrapper.wrap(this.eval((InstallerContext)array[0], (InstallerScreen)array[1]));
    }
}
