/*
 * Checks the registration condition script against a registration stored in the system preferences
 * node. With user, zip and key all present and well formed, the script answers false so the screen
 * is skipped, and it fills first_name, last_name, zip and key. A one-word user, a short key or
 * nothing stored makes it answer true. The node is removed after every test, so no registration
 * carries over to the next test.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import stubs.InstallerContextStub;

import java.util.prefs.Preferences;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** System preferences live under target/ here: the build sets java.util.prefs.systemRoot. */
class RegistrationConditionTest {
    private static final String NODE = "com/storyrock/My Memories Suite";
    private final InstallerContextStub stub = new InstallerContextStub();

    private Object storedAndEvaluated(String user, String zip, String key) throws Exception {
        Preferences node = Preferences.systemRoot().node(NODE);
        node.put("User", user);
        node.put("Zip", zip);
        node.put("Key", key);
        // flush pushes the three entries to the backing store before the script reads them.
        node.flush();
        return new I4jScript_Internal_37().evaluate(stub.context, null, null);
    }

    @AfterEach
    void removeRegistration() throws Exception {
        // The check keeps node(NODE) from creating the node just to remove it when a test stored
        // nothing.
        if(Preferences.systemRoot().nodeExists(NODE))
            Preferences.systemRoot().node(NODE).removeNode();
    }

    @Test
    void completeRegistrationSkipsScreen() throws Exception {
        assertEquals(false, storedAndEvaluated("Ann Lee", "12345", "ABCDE-FGHIJ-KLM"));
        assertEquals("Ann", stub.variables.get("first_name"));
        assertEquals("Lee", stub.variables.get("last_name"));
        assertEquals("12345", stub.variables.get("zip"));
        assertEquals("ABCDE-FGHIJ-KLM", stub.variables.get("key"));
    }

    @Test
    void missingPartShowsScreen() throws Exception {
        // This runs before anything is stored, so an absent registration must also show the
        // screen.
        assertEquals(true, new I4jScript_Internal_37().evaluate(stub.context, null, null));
        // "Ann Lee" is expected to split at the space into "Ann" and "Lee". With no second word,
        // last_name stays unset.
        assertEquals(true, storedAndEvaluated("Ann", "12345", "ABCDE-FGHIJ-KLM"));
        assertNull(stub.variables.get("last_name"));
        // The map is cleared so that the next assertion sees only what this evaluation sets.
        stub.variables.clear();
        // This key has 14 characters instead of 15 and must be refused, leaving key unset.
        assertEquals(true, storedAndEvaluated("Ann Lee", "12345", "ABCDE-FGHIJ-KL"));
        assertNull(stub.variables.get("key"));
    }
}
