// Stand-in for the Flutter engine's start arguments: a list of flags, read from an Intent's
// "initialization_args" string array (the key the app's containers use) when started from one.
package io.flutter.embedding.engine;

import android.content.Intent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FlutterShellArgs {
    private final List<String> args;

    public FlutterShellArgs(String[] args) {
        this.args = new ArrayList<String>(Arrays.asList(args));
    }

    public static FlutterShellArgs fromIntent(Intent intent) {
        String[] given = intent == null ? null : intent.getStringArrayExtra("initialization_args");
        return new FlutterShellArgs(given != null ? given : new String[0]);
    }

    @Override
    public String toString() {
        return args.toString();
    }
}
