/*
 * Runs the installer steps in order against one context stub. A failed OS check ends the process
 * with status 1. If the registration condition answers false, the restored registration is printed
 * and the process exits 0 without any window. Otherwise the screen is shown on the event thread:
 * Next prints the collected variables, including type, and exits, while Cancel or closing the
 * window just exits.
 */
import handlers.OSCheckStartupHandler;
import screens.ProductKeyScreen;
import stubs.InstallerContextStub;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Does install4j's part: runs the startup action, evaluates the registration condition and shows
 * the registration screen in a window with the stand-in wizard's Next and Cancel buttons.
 */
public class InstallerExample {
    public static void main(String[] args) throws Exception {
        final InstallerContextStub stub = new InstallerContextStub();
        // APPNAME is the name used in the OS check's message.
        stub.compilerVariables.put("APPNAME", "Example");
        stub.compilerVariables.put("APP_VERSION", "3.0");
        if(!new OSCheckStartupHandler().install(stub.context))
            System.exit(1);

        final ProductKeyScreen screen = new ProductKeyScreen();
        // The screen is passed as the bean here. A false result means a complete registration was
        // found and already copied into the variables.
        if(!(Boolean)new I4jScript_Internal_37().evaluate(stub.context, screen, null)) {
            printVariables(stub, "first_name", "last_name", "zip", "key");
            System.exit(0);
        }
        // All Swing work runs on the event thread. Once main returns, the open frame keeps the JVM
        // running.
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                showScreen(stub, screen);
            }
        });
    }

    private static void showScreen(final InstallerContextStub stub, ProductKeyScreen screen) {
        JFrame frame = new JFrame(screen.getTitle());
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        JLabel header = new JLabel("<html><b>" + screen.getTitle() + "</b><br>" + screen.getSubTitle() + "</html>");
        header.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        frame.add(header, BorderLayout.NORTH);
        JPanel center = new JPanel(new BorderLayout());
        center.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        center.add(screen.createComponent());
        frame.add(center, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        // The stub's own buttons go into the frame, so the screen's calls to enable Next change
        // what the user sees.
        buttons.add(stub.nextButton);
        buttons.add(stub.cancelButton);
        frame.add(buttons, BorderLayout.SOUTH);
        stub.nextButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                printVariables(stub, "first_name", "last_name", "zip", "key", "type");
                System.exit(0);
            }
        });
        stub.cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        frame.setSize(560, 400);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        // The context is set before activated, which fills the fields from the variables and sets
        // the Next state.
        screen.setInstallerContext(stub.context);
        screen.activated();
    }

    /**
     * A variable that was never set prints as null.
     */
    private static void printVariables(InstallerContextStub stub, String... names) {
        for(String name : names)
            System.out.println(name + ": " + stub.variables.get(name));
    }
}
