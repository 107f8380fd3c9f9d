/*
 * Shows the label component only when the updaterComment variable holds a non-empty string, so an
 * empty comment hides it.
 */
import com.install4j.api.context.Context;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.helper.Script;

import javax.swing.JLabel;

public class I4jScript_Internal_49 extends Script {
    private void eval(final Context context, final FormComponent formComponent, final FormEnvironment formEnvironment, final JLabel label) throws Exception {
        // An unset variable makes the length call throw NullPointerException, and a value that is
        // not a String throws ClassCastException.
        formComponent.setVisible(((String)context.getVariable("updaterComment")).length() > 0);
    }

    protected Object evaluate(final Object[] array) throws Exception {
        this.eval((Context)array[0], (FormComponent)array[1], (FormEnvironment)array[2], (JLabel)array[3]);
        return null;
    }
}
