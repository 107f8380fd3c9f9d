/*
 * Builds the product key screen on the event thread and collects its text fields in layout order,
 * plus its checkbox. The tests then drive the screen the way a user would: activating it, typing,
 * leaving fields and releasing keys. Leaving a field calls its InputVerifier through ShownMessage,
 * which returns the text of any dialog the check opened. The stub supplies the variables that the
 * screen restores and writes, and the Next button whose enabled state it sets. The ProductKey
 * class on this classpath answers false for every key, so no test reaches an accepted key.
 */
package screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import stubs.InstallerContextStub;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ProductKeyScreenTest {
    private final InstallerContextStub stub = new InstallerContextStub();
    /**
     * The list is filled in component order: index 0 is first name, 1 last name, 2 zip and 3 the
     * product key.
     */
    private final List<JTextField> fields = new ArrayList<JTextField>();
    private ProductKeyScreen screen;
    private JCheckBox canadianBox;

    @BeforeEach
    void createScreen() throws Exception {
        // APP_VERSION is set before the screen is built. The stub answers null for any compiler
        // variable not put here.
        stub.compilerVariables.put("APP_VERSION", "3.0");
        // Swing components are created and changed only on the event thread, hence invokeAndWait
        // here and in the tests.
        SwingUtilities.invokeAndWait(() -> {
            screen = new ProductKeyScreen();
            screen.setInstallerContext(stub.context);
            // Only the top-level children of the returned panel are scanned.
            for(Component component : screen.createComponent().getComponents()) {
                if(component instanceof JTextField)
                    fields.add((JTextField)component);
                else if(component instanceof JCheckBox)
                    canadianBox = (JCheckBox)component;
            }
        });
    }

    private JTextField field(int index) {
        return fields.get(index);
    }

    private JFormattedTextField formattedField(int index) {
        // The zip and key fields are JFormattedTextFields. The cast fails for a plain JTextField.
        return (JFormattedTextField)fields.get(index);
    }

    private JFormattedTextField keyField() {
        return formattedField(3);
    }

    private String leave(JComponent field) throws Exception {
        // This calls the verifier the way losing focus would. ShownMessage gives back the text of
        // the dialog the check showed, or null.
        return ShownMessage.of(() -> field.getInputVerifier().verify(field));
    }

    @Test
    void visitRestoresVariablesAndLicensingRefusesFullKey() throws Exception {
        stub.variables.put("first_name", "Ann");
        stub.variables.put("last_name", "Lee");
        stub.variables.put("zip", "12345");
        stub.variables.put("key", "ABCDE-FGHIJ-KLM");
        // Activation copies the four stored variables into the fields.
        SwingUtilities.invokeAndWait(() -> screen.activated());
        assertEquals("Ann", field(0).getText());
        assertEquals("Lee", field(1).getText());
        assertEquals("12345", field(2).getText());
        assertEquals("ABCDE-FGHIJ-KLM", keyField().getText());
        // Next stays disabled after activation, even with all four values present.
        assertFalse(stub.nextButton.isEnabled());

        assertTrue(leave(keyField()).contains("The Product Key you have typed is not valid."));
        assertFalse(stub.nextButton.isEnabled());
        // type stays unset because the key was refused.
        assertNull(stub.variables.get("type"));
    }

    @Test
    void checksRunInFieldOrderAndOnlyLeavingKeyFieldShowsMessage() throws Exception {
        SwingUtilities.invokeAndWait(() -> screen.activated());
        // Next is enabled by hand so the test can show that leaving the empty first-name field
        // disables it without a dialog.
        stub.nextButton.setEnabled(true);
        assertNull(leave(field(0)));
        assertFalse(stub.nextButton.isEnabled());
        // Leaving the key field checks the fields in order and reports the first missing one.
        assertTrue(leave(keyField()).contains("The <b>First name</b> is missing."));
        SwingUtilities.invokeAndWait(() -> field(0).setText("Ann"));
        // Leaving the zip field stays silent even though last name is still missing.
        assertNull(leave(field(2)));
        assertTrue(leave(keyField()).contains("The <b>Last name</b> is missing."));
        SwingUtilities.invokeAndWait(() -> field(1).setText("Lee"));
        assertTrue(leave(keyField()).contains("The <b>Zip code</b> is missing."));
        SwingUtilities.invokeAndWait(() -> {
            field(2).setText("12345");
            keyField().setText("ABCDE");
        });
        assertTrue(leave(keyField()).contains("The Product Key you have typed is not valid."));
        assertFalse(stub.nextButton.isEnabled());
        // Nothing is written to the variables while the form is invalid.
        assertNull(stub.variables.get("first_name"));
    }

    private String zipMask() {
        return ((MaskFormatter)((DefaultFormatterFactory)formattedField(2).getFormatterFactory()).getDefaultFormatter()).getMask();
    }

    @Test
    void canadianBoxSwitchesZipMask() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            field(2).setText("12345");
            canadianBox.doClick();
        });
        // In MaskFormatter, U is an upper-case letter and # a digit. Switching to the Canadian
        // mask clears the US zip.
        assertEquals("U#U #U#", zipMask());
        // trim is needed because an empty masked field may still hold placeholder spaces.
        assertEquals("", field(2).getText().trim());
        SwingUtilities.invokeAndWait(() -> canadianBox.doClick());
        assertEquals("#####", zipMask());
    }

    private void releaseDelete() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The KEY_RELEASED event goes straight to each listener rather than through the event
            // queue, so the field needs no focus.
            KeyEvent delete = new KeyEvent(keyField(), KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED);
            for(KeyListener listener : keyField().getKeyListeners())
                listener.keyReleased(delete);
        });
    }

    @Test
    void deleteMovesCaretBackBySelection() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            screen.activated();
            keyField().setText("ABCDE-FGHIJ-KLM");
            // The selection is characters 10 to 13, that is "J-K".
            keyField().select(10, 13);
        });
        stub.nextButton.setEnabled(true);
        releaseDelete();
        // Releasing Delete with a selection puts the caret at the selection start, 10, and
        // disables Next.
        assertEquals(10, keyField().getCaretPosition());
        assertFalse(stub.nextButton.isEnabled());

        // With no selection the caret is expected to stay at 5.
        SwingUtilities.invokeAndWait(() -> keyField().setCaretPosition(5));
        releaseDelete();
        assertEquals(5, keyField().getCaretPosition());
    }
}
