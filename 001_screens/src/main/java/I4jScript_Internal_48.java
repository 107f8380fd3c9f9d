/*
 * Moves the wizard forward by one screen each time it runs and passes false for both flags of
 * goForward; the component and environment arguments are cast but never used.
 */
import com.install4j.api.context.Context;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.helper.Script;

public class I4jScript_Internal_48 extends Script {
    private void eval(final Context context, final FormComponent formComponent, final FormEnvironment formEnvironment) throws Exception {
        context.goForward(1, false, false);
    }

    protected Object evaluate(final Object[] array) throws Exception {
        this.eval((Context)array[0], (FormComponent)array[1], (FormEnvironment)array[2]);
        return null;
    }
}
