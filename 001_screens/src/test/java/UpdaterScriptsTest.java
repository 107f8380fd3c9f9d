/*
 * Evaluates the updater's scripts one at a time against the context stub and checks what each
 * returns or what it does to a form component. Plain scripts get only the context. Form scripts
 * also get the shared LabelComponent as their bean and a Swing part in the argument array, and
 * their effect is read back from that component's visibility or enabled state. Update details come
 * from an update descriptor read from the updates.xml test resource. That descriptor and its
 * entries reach the scripts only through the updateDescriptor and updateDescriptorEntry variables.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.install4j.api.Util;
import com.install4j.api.update.ApplicationDisplayMode;
import com.install4j.api.update.UpdateChecker;
import com.install4j.api.update.UpdateDescriptor;
import com.install4j.runtime.beans.formcomponents.LabelComponent;
import com.install4j.runtime.installer.helper.Script;

import stubs.InstallerContextStub;

import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class UpdaterScriptsTest {
    /**
     * JUnit makes a new test instance for each test, so the variables and flags set by one test
     * never reach another.
     */
    private final InstallerContextStub stub = new InstallerContextStub();
    /**
     * All form scripts share this bean: they show, hide, enable or disable it, and the assertions
     * read it back.
     */
    private final LabelComponent formComponent = new LabelComponent();

    private Object eval(Script script) throws Exception {
        return script.evaluate(stub.context, null, null);
    }

    /** Runs a form component script the way install4j does: with the bean, its environment and its Swing part. */
    private Object evalForm(Script script, Object swingPart) throws Exception {
        // The environment slot stays null, so only the Swing part in the second slot is given to
        // the script.
        return script.evaluate(stub.context, formComponent, new Object[] {null, swingPart});
    }

    @Test
    void updateDetailsComeFromTheUpdateCheck() throws Exception {
        // UNATTENDED reads the descriptor from the resource URL with no progress UI.
        UpdateDescriptor descriptor = UpdateChecker.getUpdateDescriptor(
                getClass().getResource("/updates.xml").toString(), ApplicationDisplayMode.UNATTENDED);
        stub.variables.put("updateDescriptor", descriptor);
        // No installed application here whose media file an entry could update
        assertNull(eval(new I4jScript_Internal_38()));
        // With no entry chosen yet, I4jScript_Internal_46 answers true and I4jScript_Internal_47
        // false. Choosing the first entry swaps both.
        assertEquals(true, eval(new I4jScript_Internal_46()));
        assertEquals(false, eval(new I4jScript_Internal_47()));

        stub.variables.put("updateDescriptorEntry", descriptor.getEntries()[0]);
        assertEquals(false, eval(new I4jScript_Internal_46()));
        assertEquals(true, eval(new I4jScript_Internal_47()));
        // Each of these scripts reads one detail of the chosen entry: version, size as text,
        // comment and download URL.
        assertEquals("4.0", eval(new I4jScript_Internal_40()));
        assertEquals("2.5 MB", eval(new I4jScript_Internal_41()));
        assertEquals("Faster start", eval(new I4jScript_Internal_42()));
        assertEquals("http://localhost/downloads/app_4_0.sh", eval(new I4jScript_Internal_44()));
        // I4jScript_Internal_45 answers false for the first entry and true for the second.
        assertEquals(false, eval(new I4jScript_Internal_45()));
        stub.variables.put("updaterDownloadLocation", "/tmp/downloads");
        // The target is the download location joined with the file name from the entry's URL:
        // "/tmp/downloads" plus "app_4_0.sh".
        assertEquals("/tmp/downloads" + File.separator + "app_4_0.sh", eval(new I4jScript_Internal_53()));
        stub.variables.put("updateDescriptorEntry", descriptor.getEntries()[1]);
        assertEquals(true, eval(new I4jScript_Internal_45()));
    }

    @Test
    void launchSelectionHoldsForFirstChoiceOnNonArchive() throws Exception {
        // isArchive is set as the string "false". The stub's getBooleanVariable counts both
        // Boolean.TRUE and "true" as true, so each type is exercised.
        stub.variables.put("updaterLaunchSelection", 0);
        stub.variables.put("isArchive", "false");
        assertEquals(true, eval(new I4jScript_Internal_54()));
        stub.variables.put("isArchive", Boolean.TRUE);
        assertEquals(false, eval(new I4jScript_Internal_54()));
        stub.variables.put("isArchive", "false");
        // Any selection other than the first gives false, even for a non-archive.
        stub.variables.put("updaterLaunchSelection", 1);
        assertEquals(false, eval(new I4jScript_Internal_54()));
    }

    @Test
    void commentLabelShowsOnlyNonEmptyComment() throws Exception {
        stub.variables.put("updaterComment", "Faster start");
        // A non-empty comment makes the label visible, and an empty one hides it.
        evalForm(new I4jScript_Internal_49(), new JLabel());
        assertTrue(formComponent.isVisible());
        stub.variables.put("updaterComment", "");
        evalForm(new I4jScript_Internal_49(), new JLabel());
        assertFalse(formComponent.isVisible());
    }

    @Test
    void buttonGroupHiddenForArchive() throws Exception {
        stub.variables.put("isArchive", Boolean.FALSE);
        evalForm(new I4jScript_Internal_56(), new ButtonGroup());
        assertTrue(formComponent.isVisible());
        stub.variables.put("isArchive", Boolean.TRUE);
        evalForm(new I4jScript_Internal_56(), new ButtonGroup());
        assertFalse(formComponent.isVisible());
    }

    @Test
    void updaterControlsMoveAndHideWizardParts() throws Exception {
        // I4jScript_Internal_48 moves the wizard forward, from screen 0 to 1.
        evalForm(new I4jScript_Internal_48(), null);
        assertEquals(1, stub.screenIndex);
        // Outside console mode I4jScript_Internal_52 answers true and leaves the screen index
        // alone.
        assertEquals(true, eval(new I4jScript_Internal_52()));
        assertEquals(1, stub.screenIndex);
        evalForm(new I4jScript_Internal_58(), new JLabel());
        assertTrue(formComponent.isEnabled());
        assertEquals(false, eval(new I4jScript_Internal_50()));

        // I4jScript_Internal_51 hides both wizard buttons.
        eval(new I4jScript_Internal_51());
        assertFalse(stub.nextButton.isVisible());
        assertFalse(stub.cancelButton.isVisible());

        // In console mode the same script also goes back one screen, from 1 to 0, and
        // I4jScript_Internal_58 disables the component.
        stub.console = true;
        assertEquals(true, eval(new I4jScript_Internal_52()));
        assertEquals(0, stub.screenIndex);
        evalForm(new I4jScript_Internal_58(), new JLabel());
        assertFalse(formComponent.isEnabled());
    }

    @Test
    void launchArgumentsFollowTheMode() throws Exception {
        // GUI mode gives an empty string and console mode gives "-c". Console plus unattended
        // gives a String array, hence the cast.
        assertEquals("", eval(new I4jScript_Internal_55()));
        stub.console = true;
        assertEquals("-c", eval(new I4jScript_Internal_55()));
        stub.unattended = true;
        assertArrayEquals(new String[] {"-q", "-wait", "20"}, (String[])eval(new I4jScript_Internal_55()));
    }

    @Test
    void userHomeIsThisUsersHome() throws Exception {
        // Both sides are compared as File objects, so a trailing separator in the returned string
        // does not matter. String.valueOf also covers a non-String result.
        assertEquals(new File(System.getProperty("user.home")), new File(String.valueOf(eval(new I4jScript_Internal_43()))));
    }

    @Test
    void windowsOnlyConditionAndComponentFollowThisMachine() throws Exception {
        // The expected values come from Util.isWindows, so the test holds on any operating system.
        assertEquals(Util.isWindows(), eval(new I4jScript_Internal_35()));
        evalForm(new I4jScript_Internal_36(), new JCheckBox());
        assertEquals(Util.isWindows(), formComponent.isVisible());
    }
}
