/*
 * Checks the QuickTime path script and the maximum heap script against values computed here the
 * same way.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.install4j.api.SystemInfo;

import stubs.InstallerContextStub;

import java.io.File;

import org.junit.jupiter.api.Test;

class SystemScriptsTest {
    private final InstallerContextStub stub = new InstallerContextStub();

    @Test
    void quickTimePathWithoutRegistryValue() throws Exception {
        // With no registry value, the path falls back to QTJava.zip in the working directory.
        // qtJavaPath stays unset while qtJavaURL gets the file's URL.
        File zip = new File("QTJava.zip");
        assertEquals(zip.getAbsolutePath(), new I4jScript_Internal_24().evaluate(stub.context, null, null));
        assertNull(stub.variables.get("qtJavaPath"));
        assertEquals(zip.toURI().toURL(), stub.variables.get("qtJavaURL"));
    }

    @Test
    void maxHeapIsHalfTheMemoryWithinBounds() throws Exception {
        // Half the physical memory in MB, kept between 256 and 1024. For example, 8 GB gives 4096,
        // capped to -Xmx1024m, and 300 MB gives 150, raised to -Xmx256m.
        long halfMb = Math.round(SystemInfo.getPhysicalMemory() / 2.0 / 1024 / 1024);
        assertEquals("-Xmx" + Math.max(256, Math.min(1024, halfMb)) + "m", new I4jScript_Internal_26().evaluate(stub.context, null, null));
    }
}
