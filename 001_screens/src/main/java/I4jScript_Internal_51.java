/*
 * Hides the wizard's Next and Cancel buttons when the screen runs; if no wizard context is
 * returned, the script changes nothing.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.WizardContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;

public class I4jScript_Internal_51 extends Script {
    private void eval(final InstallerContext context, final InstallerScreen screen) throws Exception {
        final WizardContext wizardContext = context.getWizardContext();
        if (wizardContext != null) {
            // The two buttons are hidden together, and this code does not touch the Back button.
            wizardContext.setNextButtonVisible(false);
            wizardContext.setCancelButtonVisible(false);
        }
    }

    protected Object evaluate(final Object[] array) throws Exception {
        this.eval((InstallerContext)array[0], (InstallerScreen)array[1]);
        return null;
    }
}
