// Build step: converts AARs built on the old support library (bga-banner, SmartRefreshLayout 2.x) to androidx,
// in place. Run by the pom (antrun) with jetifier-processor on the class path: java Jet.java <aar>...
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

public class Jet {
    public static void main(String[] args) throws Exception {
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        for (String a : args) {
            File in = new File(a);
            File out = new File(a + ".jetified");
            p.transform2(Set.of(new FileMapping(in, out)), false, false);
            Files.move(out.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
