/*
 * Answers whether the installer runs on Windows and ignores the context and screen it is handed;
 * evaluate unpacks the two arguments and wraps the boolean result for its caller.
 */
import com.install4j.api.Util;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_35 extends Script {
    private boolean eval(final InstallerContext context, final InstallerScreen screen) throws Exception {
        return Util.isWindows();
    }

    protected Object evaluate(final Object[] array) throws Exception {
        return PrimitiveWrapper.wrap(this.eval((InstallerContext)array[0], (InstallerScreen)array[1]));
    }
}
