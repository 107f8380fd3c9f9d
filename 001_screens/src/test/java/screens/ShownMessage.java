/*
 * Starts the action with invokeLater, then polls from the calling thread every 20 ms. A modal
 * dialog opened by the action keeps the action from returning. The first showing Dialog found is
 * read by walking its component tree, then disposed so the action can finish. The action then gets
 * up to five seconds to end. If the action ends with no dialog seen, the result is null.
 */
package screens;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Runs an action on the event thread and reads the message dialog that it shows, if any. */
public class ShownMessage {
    /** Returns the text of the dialog that the action showed, after closing it, or null. */
    public static String of(final Runnable action) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    action.run();
                }
                finally {
                    // The latch is counted down in finally, so the wait also ends when the action
                    // throws.
                    done.countDown();
                }
            }
        });
        // This must not be called on the event thread: the queued action would never run while
        // this loop waits.
        while(!done.await(20, TimeUnit.MILLISECONDS)) {
            for(Window window : Window.getWindows()) {
                if(window instanceof Dialog && window.isShowing()) {
                    StringBuilder text = new StringBuilder();
                    collectText(window, text);
                    window.dispose();
                    // The result of this wait is ignored, so the text is returned even if the
                    // action is still running.
                    done.await(5, TimeUnit.SECONDS);
                    return text.toString();
                }
            }
        }
        return null;
    }

    private static void collectText(Component component, StringBuilder text) {
        String shown = null;
        if(component instanceof JLabel)
            shown = ((JLabel)component).getText();
        else if(component instanceof JTextComponent)
            shown = ((JTextComponent)component).getText();
        // Label and text-component contents are joined depth-first with no separator. This is why
        // the tests match with contains.
        if(shown != null)
            text.append(shown);
        if(component instanceof Container)
            for(Component child : ((Container)component).getComponents())
                collectText(child, text);
    }
}
