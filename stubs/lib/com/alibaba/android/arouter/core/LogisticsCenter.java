// Stand-in for ARouter (not served / cannot run here): the route table is built from the @Route classes found next to the Application class.
package com.alibaba.android.arouter.core;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class LogisticsCenter {
    private static final String MARK = "Lcom/alibaba/android/arouter/facade/annotation/Route;";
    private static final Map<String, Class<?>> routes = new HashMap<>();

    /**
     * Builds the route table by reading every class file beside the Application class for the
     * Route annotation, unlike ARouter, which loads its generated route group classes. Once any
     * route is known, later calls return at once.
     */
    public static synchronized void init(Context context) {
        if (!routes.isEmpty()) {
            return;
        }
        Class<?> app = context.getClass();
        ClassLoader loader = app.getClassLoader();
        List<String> names = new ArrayList<>();
        try {
            URL url = loader.getResource(app.getName().replace('.', '/') + ".class");
            if ("jar".equals(url.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        JarEntry entry = e.nextElement();
                        if (entry.getName().endsWith(".class") && marked(jar.getInputStream(entry))) {
                            names.add(entry.getName());
                        }
                    }
                }
            } else {
                File root = new File(url.toURI());
                for (int i = app.getName().split("\\.").length; i > 0; i--) {
                    root = root.getParentFile();
                }
                scan(root, "", names);
            }
            for (String name : names) {
                Class<?> c = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
                Route route = c.getAnnotation(Route.class);
                if (route != null) {
                    routes.put(route.path(), c);
                }
            }
        } catch (Exception e) {
            Log.e("ARouter", "route scan failed", e);
        }
        Log.i("ARouter", "routes: " + routes.size());
    }

    private static void scan(File dir, String prefix, List<String> names) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                scan(f, prefix + f.getName() + "/", names);
            } else if (f.getName().endsWith(".class") && marked(new FileInputStream(f))) {
                names.add(prefix + f.getName());
            }
        }
    }

    private static boolean marked(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), "ISO-8859-1").contains(MARK);
        }
    }

    /** Fills in the destination of the postcard; an unknown path throws, as in ARouter. */
    public static void completion(Postcard postcard) {
        Class<?> destination = routes.get(postcard.getPath());
        if (destination == null) {
            throw new RuntimeException("There is no route match the path [" + postcard.getPath() + "]");
        }
        postcard.setDestination(destination);
    }
}
