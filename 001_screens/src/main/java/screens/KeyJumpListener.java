/*
 * A key listener for the masked product-key field. It moves keyboard focus forward once the key
 * has been fully typed. Navigation keys such as arrows, Shift, Tab and End are ignored. Delete
 * disables the wizard's Next button and steps the caret back by the size of the selection.
 * setContext must be called before a Delete key arrives, because that branch reads the stored
 * context. The source of every event must be a JFormattedTextField, since it is cast without a
 * check.
 */
package screens;

import com.install4j.api.context.InstallerContext;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.StringTokenizer;

import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;

public class KeyJumpListener extends KeyAdapter {
    private InstallerContext context;

    @Override
    public void keyReleased(KeyEvent evt) {
        JFormattedTextField fld = (JFormattedTextField)evt.getSource();
        int keyCode = evt.getKeyCode();
        if(keyCode == KeyEvent.VK_LEFT     ||
           keyCode == KeyEvent.VK_KP_LEFT  ||
           keyCode == KeyEvent.VK_RIGHT    ||
           keyCode == KeyEvent.VK_KP_RIGHT ||
           keyCode == KeyEvent.VK_SHIFT    ||
           keyCode == KeyEvent.VK_TAB      ||
           keyCode == KeyEvent.VK_END)
            return;
        
        // Example: with the caret at 10 and three characters selected, the caret moves to 7. If
        // nothing is selected, the method returns early and skips the completion check.
        if(keyCode == KeyEvent.VK_DELETE) {
            context.getWizardContext().setNextButtonEnabled(false);
            int pos = fld.getCaretPosition();
            int newPos = 0;
            int count = getSelectionCount(fld);
            if(count > 0)
                newPos = pos - count;
            else
                return;
            if(newPos < 0)
                newPos = 0;
            fld.setCaretPosition(newPos);
        }
        String keyText = removeSpaces(fld.getText());
        // The mask fills unused positions with spaces, and removeSpaces strips them. A partial
        // entry such as "AB   -     -   " becomes "AB--" (length 4). Only a fully typed key keeps
        // all 15 characters, counting both dashes.
        if(keyText.length() == 15 && fld.getCaretPosition() == 15) { 
            // Key is complete: move focus past the field twice
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    KeyboardFocusManager focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
                    focusManager.focusNextComponent();
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardFocusManager focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
                            focusManager.focusNextComponent();
                        }
                    });
                }
            });
        }
    }
    
    private int getSelectionCount(JFormattedTextField fld) {
        int start = fld.getSelectionStart();
        int end = fld.getSelectionEnd();
        int count = end - start;
        return count;
    }
    
    public void setContext(InstallerContext pContext) {
        context = pContext;
    }
    
    /**
     * Joins the space-separated pieces of s. Empty or all-space input gives an empty string, and
     * other characters, including dashes, are kept.
     */
    public String removeSpaces(String s) {
      StringTokenizer st = new StringTokenizer(s, " ", false);
      String t="";
      while (st.hasMoreElements()) t += st.nextElement();
      return t;
    }
    
}
