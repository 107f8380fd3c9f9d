/**
 * Returns true on Windows and false elsewhere; evaluate casts its two array entries to context and
 * action, though eval ignores both and only queries the platform.
 */
public class I4jScript_Internal_20 extends com.install4j.runtime.installer.helper.Script {

  private boolean eval(final com.install4j.api.context.InstallerContext context, final com.install4j.api.actions.InstallAction action) throws Exception  {
    return com.install4j.api.Util.isWindows();
  }

  protected Object evaluate(Object[] vars) throws Exception {
    return com.install4j.runtime.util.PrimitiveWrapper.wrap(eval((com.install4j.api.context.InstallerContext)vars[0], (com.install4j.api.actions.InstallAction)vars[1]));
  }
}
