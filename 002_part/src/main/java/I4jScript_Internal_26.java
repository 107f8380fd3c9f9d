/**
 * Builds a JVM max-heap option from physical memory, halved and converted from bytes to MB. For 8
 * GiB, 8589934592 bytes give 4096, clamped to 1024, so "-Xmx1024m"; 300 MB gives 150, raised to
 * "-Xmx256m".
 */
public class I4jScript_Internal_26 extends com.install4j.runtime.installer.helper.Script {

  // Max heap: half of the physical memory in MB, kept between 256 and 1024
  private java.lang.Object eval(final com.install4j.api.context.InstallerContext context, final com.install4j.api.actions.InstallAction action) throws Exception  {
    long heapMb = java.lang.Math.round(com.install4j.api.SystemInfo.getPhysicalMemory() * 50.0D / 100.0D / 1024.0D / 1024.0D) ;
    if (heapMb < 256L) {
      heapMb = 256L;
    }

    else if (heapMb > 1024L) {
      heapMb = 1024L;
    }
    return "-Xmx" + heapMb + "m";
  }

  protected Object evaluate(Object[] vars) throws Exception {
    return com.install4j.runtime.util.PrimitiveWrapper.wrap(eval((com.install4j.api.context.InstallerContext)vars[0], (com.install4j.api.actions.InstallAction)vars[1]));
  }
}
