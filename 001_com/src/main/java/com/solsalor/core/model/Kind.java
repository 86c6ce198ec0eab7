package com.solsalor.core.model;

/**
 * The kind an item {@link Group} is of; {@link Group#itemsOf} collects the items of the groups of
 * one kind.
 */
public enum Kind
{
}
