/*
 * Stand-in for outside code that no package registry serves: one setting of a settings interface.
 * It holds only the members that this project sets.
 */
package net.runelite.client.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ConfigItem
{
    int position() default -1;

    String keyName();

    String name();

    String description();

    String section() default "";
}
