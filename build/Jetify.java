import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Collections;

/**
 * Called by build/resources.sh: rewrites an AAR built against the Android support library to
 * AndroidX (android.support.v4.app.ActivityCompat to androidx.core.app.ActivityCompat, and so on),
 * as Android's own build does for such libraries with Jetifier. Arguments: the AAR, the output.
 */
public class Jetify {
  public static void main(String[] args) {
    Processor processor = Processor.Companion.createProcessor3(
        ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
    processor.transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
  }
}
