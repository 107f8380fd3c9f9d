/*
 * Shows the form component only on Windows and hides it everywhere else; evaluate casts four
 * positional arguments, so the caller must pass the context, component, environment and check box
 * in that order.
 */
import com.install4j.api.Util;
import com.install4j.api.context.Context;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.helper.Script;

import javax.swing.JCheckBox;

public class I4jScript_Internal_36 extends Script {
    private void eval(final Context context, final FormComponent formComponent, final FormEnvironment formEnvironment, final JCheckBox checkBox) throws Exception {
        // Visibility is set both ways, so on Windows this undoes any earlier hide.
        formComponent.setVisible(Util.isWindows());
    }

    protected Object evaluate(final Object[] array) throws Exception {
        this.eval((Context)array[0], (FormComponent)array[1], (FormEnvironment)array[2], (JCheckBox)array[3]);
        return null;
    }
}
