/*
 * Stand-in for outside code that no package registry serves: the bounds of a number setting. It
 * holds only the members that this project sets.
 */
package net.runelite.client.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Range
{
    int min() default 0;

    int max() default Integer.MAX_VALUE;
}
