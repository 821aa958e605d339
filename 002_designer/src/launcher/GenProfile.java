import java.util.Iterator;
import java.util.TreeSet;

/**
 * Prints an Equinox 3.3 VM profile for the running JVM: Equinox 3.3 knows no Java newer than 6 and
 * would resolve no bundle. Run as "java GenProfile.java > java.profile" (Java 11 or later).
 */
public class GenProfile {

	public static void main(String[] args) {
		TreeSet packages = new TreeSet();
		for (Iterator m = ModuleLayer.boot().modules().iterator(); m.hasNext();) {
			Module module = (Module) m.next();
			for (Iterator p = module.getPackages().iterator(); p.hasNext();) {
				String name = (String) p.next();
				if (!name.startsWith("java.") && module.isExported(name)) {
					packages.add(name);
				}
			}
		}
		int version = Runtime.version().feature();
		StringBuffer sb = new StringBuffer("org.osgi.framework.system.packages = ");
		for (Iterator p = packages.iterator(); p.hasNext();) {
			sb.append(p.next()).append(p.hasNext() ? ",\\\n " : "\n");
		}
		sb.append("org.osgi.framework.bootdelegation = javax.*,org.ietf.jgss,org.w3c.*,org.xml.*,sun.*,com.sun.*\n");
		sb.append("org.osgi.framework.executionenvironment = OSGi/Minimum-1.0,OSGi/Minimum-1.1,JRE-1.1,"
				+ "J2SE-1.2,J2SE-1.3,J2SE-1.4,J2SE-1.5,JavaSE-1.6,JavaSE-1.7,JavaSE-1.8");
		for (int i = 9; i <= version; i++) {
			sb.append(",JavaSE-").append(i);
		}
		sb.append("\nosgi.java.profile.name = JavaSE-").append(version).append("\n");
		System.out.print(sb);
	}
}
