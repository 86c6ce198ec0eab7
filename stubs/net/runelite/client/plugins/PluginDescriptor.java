/*
 * Stand-in for outside code that no package registry serves: the annotation that names a plug-in
 * to its host. It holds only the members that this project's plug-ins set.
 */
package net.runelite.client.plugins;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PluginDescriptor
{
    String name();

    String description() default "";

    String[] tags() default {};

    boolean enabledByDefault() default true;

    boolean loadWhenOutdated() default false;
}
