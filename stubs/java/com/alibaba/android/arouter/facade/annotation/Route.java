package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for ARouter's @Route (the served ARouter needs the old support library and a Gradle
 * plugin or dex scanning to find routes). Kept at run time: ARouter.init reads it from the classes.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    // 路由路径，如 "/assets/balance_fragment"
    String path();

    String name() default "";
}
