/*
 * Queued item with priority, next link, and thread-visible result and flags.
 */
package com.solsalor;

public class QueueNode {

	public volatile Object result;
	public volatile int flags = 0;

	public int priority;
	int type;
	QueueNode next;
	Object key;
	int size;
	int address;

}
