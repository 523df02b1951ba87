package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ARouter's launcher (the served ARouter needs the old support library and a Gradle
 * plugin or dex scanning to find routes, none of which exist here). @Route stays the only
 * registration: init walks the class files beside the application's class, loads those that name
 * @Route and keeps path -> class. Navigation starts an activity, or returns a new fragment or an
 * initialised provider; an unknown path goes to callback.onLost.
 */
public class ARouter {
    // 类文件里引用 @Route 时出现的描述符
    private static final String ROUTE_DESC = "L" + Route.class.getName().replace('.', '/') + ";";
    private static final ARouter instance = new ARouter();
    // 路由表只建一次
    private static Map<String, Class<?>> routes;
    private static Application application;

    public static void init(Application app) {
        application = app;
        if (routes == null) {
            routes = findRoutes(app.getClass());
        }
    }

    /**
     * Returns the instance even before init, whereas the real ARouter throws when init has not
     * been called first.
     */
    public static ARouter getInstance() {
        return instance;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /**
     * requestCode < 0: 不需要返回结果
     */
    public Object navigation(Context context, Postcard postcard, int requestCode, NavigationCallback callback) {
        Class<?> target = routes.get(postcard.getPath());
        // With no callback, an unknown path just gives null here; the real ARouter then hands the
        // postcard to a registered degrade service.
        if (target == null) {
            if (callback != null) {
                callback.onLost(postcard);
            }
            return null;
        }
        Context current = context == null ? application : context;
        Object result = null;
        if (Activity.class.isAssignableFrom(target)) {
            Intent intent = new Intent(current, target);
            intent.putExtras(postcard.getExtras());
            if (requestCode >= 0) {
                ((Activity) current).startActivityForResult(intent, requestCode);
            } else {
                if (!(current instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                current.startActivity(intent);
            }
        } else {
            try {
                result = target.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            // A provider is built and initialised anew on every navigation, whereas the real
            // ARouter keeps one instance per provider class and initialises it once.
            if (result instanceof Fragment) {
                ((Fragment) result).setArguments(postcard.getExtras());
            } else if (result instanceof IProvider) {
                ((IProvider) result).init(current);
            }
        }
        if (callback != null) {
            callback.onArrival(postcard);
        }
        return result;
    }

    /**
     * 从应用类所在的类目录找出所有 @Route 类
     */
    private static Map<String, Class<?>> findRoutes(Class<?> appClass) {
        ClassLoader loader = appClass.getClassLoader();
        String file = appClass.getName().replace('.', '/') + ".class";
        Map<String, Class<?>> found = new HashMap<>();
        try {
            String classFile = new File(loader.getResource(file).toURI()).getPath();
            File root = new File(classFile.substring(0, classFile.length() - file.length()));
            scan(root, "", loader, found);
        } catch (Exception e) {
            throw new RuntimeException("ARouter: 查找路由失败", e);
        }
        return found;
    }

    private static void scan(File dir, String prefix, ClassLoader loader, Map<String, Class<?>> found)
            throws IOException, ClassNotFoundException {
        for (File f : dir.listFiles()) {
            String name = prefix + f.getName();
            if (f.isDirectory()) {
                scan(f, name + ".", loader, found);
            } else if (name.endsWith(".class")
                    && new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1).contains(ROUTE_DESC)) {
                Class<?> c = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
                Route route = c.getAnnotation(Route.class);
                if (route != null) {
                    found.put(route.path(), c);
                }
            }
        }
    }
}
