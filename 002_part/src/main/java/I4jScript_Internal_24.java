/**
 * Reads the QuickTime system directory from HKEY_LOCAL_MACHINE, stores it in the installer
 * variable qtJavaPath, and stores the URL of QTJava.zip inside that directory as qtJavaURL. It
 * returns that zip's absolute path, so callers get the path as text while later steps can read
 * either variable from the context.
 */
public class I4jScript_Internal_24 extends com.install4j.runtime.installer.helper.Script {

  // Locates QuickTime for Java through the QuickTime system directory in the registry
  private java.lang.Object eval(final com.install4j.api.context.InstallerContext context, final com.install4j.api.actions.InstallAction action) throws Exception  {
    java.lang.String qtSysDir = (java.lang.String)com.install4j.api.windows.WinRegistry.getValue(com.install4j.api.windows.RegistryRoot.HKEY_LOCAL_MACHINE, "SOFTWARE\\Apple Computer, Inc.\\QuickTime", "QTSysDir") ;
    context.setVariable("qtJavaPath", qtSysDir);
    java.io.File qtJavaZip = new java.io.File(qtSysDir, "QTJava.zip") ;
    context.setVariable("qtJavaURL", qtJavaZip.toURI().toURL());
    return qtJavaZip.getAbsolutePath();
  }

  protected Object evaluate(Object[] vars) throws Exception {
    return com.install4j.runtime.util.PrimitiveWrapper.wrap(eval((com.install4j.api.context.InstallerContext)vars[0], (com.install4j.api.actions.InstallAction)vars[1]));
  }
}
