package com.torbenia.wwdz;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The host's part of ARouter's route scan: on a device ClassUtils lists a package's classes from the
 * app's dex files; under Robolectric the app's classes are on the JVM class path, so they are listed
 * from there (robolectric.properties registers this shadow).
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName)
            throws IOException, URISyntaxException {
        Set<String> names = new HashSet<>();
        String dir = packageName.replace('.', '/');
        Enumeration<URL> urls = ShadowClassUtils.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                String[] files = new File(url.toURI()).list();
                for (String file : files == null ? new String[0] : files) {
                    if (file.endsWith(".class")) {
                        names.add(packageName + "." + file.substring(0, file.length() - 6));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                    String entry = entries.nextElement().getName();
                    if (entry.startsWith(dir + "/") && entry.endsWith(".class") && entry.indexOf('/', dir.length() + 1) < 0) {
                        names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return names;
    }
}
