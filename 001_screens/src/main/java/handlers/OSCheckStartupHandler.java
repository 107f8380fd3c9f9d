/*
 * An install4j startup action that checks the operating system and, on Mac OS, the Java version.
 * It fails on Windows 9x, on Windows NT, and on a Mac running a 1.x Java below 1.5 or a version
 * whose first two parts are not numbers. On failure it shows an error naming the product from the
 * APPNAME compiler variable and returns false. Rollback is not supported, and rollback and init do
 * nothing.
 */
package handlers;

import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.Context;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UserCanceledException;

import java.text.MessageFormat;

import javax.swing.JOptionPane;

public class OSCheckStartupHandler implements InstallAction {
    
    private static String UNSUPPORTED_OS = "This is an unsupported operating system. {0} install cannot continue.";
    

    @Override
    public boolean install(InstallerContext installerContext) throws UserCanceledException {
        boolean bOk = true;
        
        if(Util.isWindows9X())
            bOk = false;
        else if(Util.isWindowsNT())
            bOk = false;
        else if(Util.isMacOS()) {
            // For example, "1.4.2" splits into 1 and 4 and fails. "1.6.0" and "17.0.1" pass. A
            // value with fewer than two dot-separated parts, such as "17", skips the check and
            // passes.
            String jre = System.getProperty("java.version");
            if(jre != null) {
                String[] result = jre.split("\\.");
                if(result.length >= 2) {
                    try {
                        Integer major = Integer.parseInt(result[0]);
                        Integer minor = Integer.parseInt(result[1]);
                        if(major.intValue() == 1 && minor.intValue() < 5)
                            bOk = false;                            
                    } catch(NumberFormatException nfe) {
                        bOk = false;
                    }
                }
            }
            
        }
        
        if(!bOk)
            unsupportedOS(installerContext);
        
        return bOk;
    }
    
    private void unsupportedOS(InstallerContext context) {
        String appName = context.getCompilerVariable("APPNAME");
        // In unattended mode no dialog appears, but install still returns false.
        if(!context.isUnattended())
            Util.showMessage(MessageFormat.format(UNSUPPORTED_OS, appName), JOptionPane.ERROR_MESSAGE);
    }

    @Override
    public void rollback(InstallerContext installerContext) {
        
    }

    @Override
    public boolean isRollbackSupported() {
        return false;
    }

    @Override
    public void init(Context context) {
        
    }

}
