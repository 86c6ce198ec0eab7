/*
 * An unchecked exception that also holds a static ThreadPoolExecutor field.
 */
package com.solsalor;

import java.util.concurrent.ThreadPoolExecutor;

public class TaskException extends RuntimeException {
   static ThreadPoolExecutor executor;
}
