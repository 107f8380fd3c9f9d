/**
 * Reports whether the installer runs on macOS; evaluate expects the installer context in vars[0]
 * and the action in vars[1], and wraps eval's boolean result.
 */
public class I4jScript_Internal_19 extends com.install4j.runtime.installer.helper.Script {

  private boolean eval(final com.install4j.api.context.InstallerContext context, final com.install4j.api.actions.InstallAction action) throws Exception  {
    return com.install4j.api.Util.isMacOS();
  }

  protected Object evaluate(Object[] vars) throws Exception {
    return com.install4j.runtime.util.PrimitiveWrapper.wrap(eval((com.install4j.api.context.InstallerContext)vars[0], (com.install4j.api.actions.InstallAction)vars[1]));
  }
}
