/*
 * Every stubbed call reads or writes the public fields. A test sets variables, compiler variables
 * and the unattended and console flags, then reads the variables, screenIndex and button states
 * afterwards. Wizard moves only shift that number and show no screen.
 */
package stubs;

import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.WizardContext;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;

/**
 * Stand-in for the installer context and wizard that only an installer built by install4j's
 * compiler has. A Proxy over InstallerContext and WizardContext answers the members that the
 * project's code calls, with real Next and Cancel buttons; any other call throws.
 */
public class InstallerContextStub implements InvocationHandler {
    public final Map<String, Object> variables = new HashMap<String, Object>();
    public final Map<String, String> compilerVariables = new HashMap<String, String>();
    public boolean unattended;
    public boolean console;
    /** The wizard's screen position, moved by goForward and goBackInHistory. */
    public int screenIndex;
    public final JButton nextButton = new JButton("Next");
    public final JButton cancelButton = new JButton("Cancel");
    public final InstallerContext context = (InstallerContext)Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {InstallerContext.class}, this);
    private final WizardContext wizardContext = (WizardContext)Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {WizardContext.class}, this);

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        if(name.equals("getVariable"))
            return variables.get(args[0]);
        if(name.equals("setVariable"))
            variables.put((String)args[0], args[1]);
        else if(name.equals("getBooleanVariable")) {
            Object value = variables.get(args[0]);
            return Boolean.TRUE.equals(value) || "true".equals(value);
        }
        else if(name.equals("getCompilerVariable"))
            return compilerVariables.get(args[0]);
        else if(name.equals("isUnattended"))
            return unattended;
        else if(name.equals("isConsole"))
            return console;
        else if(name.equals("getWizardContext"))
            return wizardContext;
        else if(name.equals("goForward"))
            screenIndex += (Integer)args[0];
        else if(name.equals("goBackInHistory") && args[0] instanceof Integer)
            screenIndex -= (Integer)args[0];
        else if(name.equals("setNextButtonEnabled"))
            nextButton.setEnabled((Boolean)args[0]);
        else if(name.equals("setNextButtonVisible"))
            nextButton.setVisible((Boolean)args[0]);
        else if(name.equals("setCancelButtonVisible"))
            cancelButton.setVisible((Boolean)args[0]);
        else
            throw new UnsupportedOperationException(name + " is not part of the installer context stand-in");
        return null;
    }
}
