package handlers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import screens.ShownMessage;
import stubs.InstallerContextStub;

import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import org.junit.jupiter.api.Test;

class OSCheckStartupHandlerTest {
    /** Runs the startup action and prints its message, then its result. */
    private static String[] run(boolean unattended) throws Exception {
        final InstallerContextStub stub = new InstallerContextStub();
        stub.compilerVariables.put("APPNAME", "Example");
        stub.unattended = unattended;
        // A one-element array carries the result out of the lambda, whose captured locals must be
        // effectively final.
        final boolean[] result = new boolean[1];
        String message = ShownMessage.of(() -> {
            try {
                result[0] = new OSCheckStartupHandler().install(stub.context);
            }
            catch(Exception ex) {
                // Runnable cannot throw checked exceptions, so they are wrapped.
                throw new RuntimeException(ex);
            }
        });
        return new String[] {message, String.valueOf(result[0])};
    }

    @Test
    void installGoesOnHere() throws Exception {
        String[] shown = run(false);
        assertNull(shown[0]);
        assertEquals("true", shown[1]);
    }

    /** In a JVM of its own: macOS with Java 1.4, as install4j's Util reads them on first use. */
    public static void main(String[] args) throws Exception {
        // Java's fonts are set up for this machine first: they too read os.name
        GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
        // This has to happen before any install4j class reads these properties, so it runs in a
        // JVM of its own and not in the test's.
        System.setProperty("os.name", "Mac OS X");
        System.setProperty("java.version", "1.4.2_09");
        // install4j's own switch: a Swing dialog in place of the native macOS alert, not to be had here
        System.setProperty("install4j.noNativeDialogs", "true");
        String[] shown = run(Boolean.parseBoolean(args[0]));
        System.out.println(shown[0] + "\n" + shown[1]);
        // An explicit exit, so AWT threads started for the dialog don't keep the JVM running.
        System.exit(0);
    }

    private static String onOldMacJava(boolean unattended) throws Exception {
        // Same java binary and class path as this test, so the child finds the handler and
        // install4j.
        Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), OSCheckStartupHandlerTest.class.getName(),
                String.valueOf(unattended)).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = process.getInputStream();
        byte[] buffer = new byte[4096];
        // Reads to the end of the stream before waitFor, so a full pipe cannot block the child.
        for(int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        assertEquals(0, process.waitFor());
        return out.toString("UTF-8");
    }

    @Test
    void installStopsOnMacWithOldJava() throws Exception {
        String output = onOldMacJava(false);
        // The GUI run shows the message with the APPNAME value and returns false; unattended shows
        // no dialog, so the message prints as null.
        assertTrue(output.contains("This is an unsupported operating system. Example install cannot continue.\nfalse"), output);
        assertTrue(onOldMacJava(true).endsWith("null\nfalse\n"));
    }
}
