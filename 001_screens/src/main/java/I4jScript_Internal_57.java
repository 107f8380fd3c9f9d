/*
 * Asks the platform to show the file path stored in the updaterDownloadFile variable, cast to
 * String; the component and environment arguments go unused.
 */
import com.install4j.api.Util;
import com.install4j.api.context.Context;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.helper.Script;

public class I4jScript_Internal_57 extends Script {
    private void eval(final Context context, final FormComponent formComponent, final FormEnvironment formEnvironment) throws Exception {
        // A value that is not a String throws ClassCastException before showPath runs.
        Util.showPath((String)context.getVariable("updaterDownloadFile"));
    }

    protected Object evaluate(final Object[] array) throws Exception {
        this.eval((Context)array[0], (FormComponent)array[1], (FormEnvironment)array[2]);
        return null;
    }
}
