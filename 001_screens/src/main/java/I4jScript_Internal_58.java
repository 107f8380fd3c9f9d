/*
 * Disables the label component in console mode and otherwise leaves its enabled state unchanged,
 * so a component disabled elsewhere stays disabled in GUI mode too.
 */
import com.install4j.api.context.Context;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.helper.Script;

import javax.swing.JLabel;

public class I4jScript_Internal_58 extends Script {
    private void eval(final Context context, final FormComponent formComponent, final FormEnvironment formEnvironment, final JLabel label) throws Exception {
        if (context.isConsole()) {
            formComponent.setEnabled(false);
        }
    }

    protected Object evaluate(final Object[] array) throws Exception {
        // The label is cast but never used, yet the array must still hold a JLabel at index 3.
        this.eval((Context)array[0], (FormComponent)array[1], (FormEnvironment)array[2], (JLabel)array[3]);
        return null;
    }
}
