/*
 * Checks the platform condition scripts: each Windows-only script must answer Util.isWindows() and
 * each macOS-only script Util.isMacOS(). The test therefore holds on whatever machine runs it.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.install4j.api.Util;
import com.install4j.runtime.installer.helper.Script;

import stubs.InstallerContextStub;

import org.junit.jupiter.api.Test;

class PlatformScriptsTest {
    private final InstallerContextStub stub = new InstallerContextStub();

    @Test
    void platformConditionsFollowThisMachine() throws Exception {
        Script[] windowsOnly = {new I4jScript_Internal_18(), new I4jScript_Internal_20(), new I4jScript_Internal_22(),
                new I4jScript_Internal_25(), new I4jScript_Internal_27(), new I4jScript_Internal_28(),
                new I4jScript_Internal_29(), new I4jScript_Internal_30(), new I4jScript_Internal_31(),
                new I4jScript_Internal_32(), new I4jScript_Internal_33(), new I4jScript_Internal_34()};
        for(Script script : windowsOnly)
            assertEquals(Util.isWindows(), script.evaluate(stub.context, null, null), script.getClass().getName());
        Script[] macOnly = {new I4jScript_Internal_19(), new I4jScript_Internal_21(), new I4jScript_Internal_23()};
        for(Script script : macOnly)
            assertEquals(Util.isMacOS(), script.evaluate(stub.context, null, null), script.getClass().getName());
    }
}
