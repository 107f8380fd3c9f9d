/*
 * Hides the button group's component when the isArchive variable is true; when it is false,
 * visibility is left unchanged rather than being set to visible.
 */
import com.install4j.api.context.Context;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.helper.Script;

import javax.swing.ButtonGroup;

public class I4jScript_Internal_56 extends Script {
    private void eval(final Context context, final FormComponent formComponent, final FormEnvironment formEnvironment, final ButtonGroup buttonGroup) throws Exception {
        // All four arguments must arrive in the order context, component, environment, group, or
        // the casts in evaluate fail.
        if (context.getBooleanVariable("isArchive")) {
            formComponent.setVisible(false);
        }
    }

    protected Object evaluate(final Object[] array) throws Exception {
        this.eval((Context)array[0], (FormComponent)array[1], (FormEnvironment)array[2], (ButtonGroup)array[3]);
        return null;
    }
}
