/*
 * Builds the full path of the downloaded update file by joining the updaterDownloadLocation
 * variable and the entry's file name with the platform separator.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.update.UpdateDescriptorEntry;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

public class I4jScript_Internal_53 extends Script {
    private Object eval(final InstallerContext context, final InstallAction installAction) throws Exception {
        // For example, location /tmp/dl and file name setup.sh give /tmp/dl/setup.sh on Unix; a
        // null location becomes the text "null" through string concatenation.
        return context.getVariable("updaterDownloadLocation") + File.separator + ((UpdateDescriptorEntry)context.getVariable("updateDescriptorEntry")).getFileName();
    }
    
    protected Object evaluate(final Object[] array) throws Exception {
        return PrimitiveWrapper.wrap(this.eval((InstallerContext)array[0], (InstallAction)array[1]));
    }
}
