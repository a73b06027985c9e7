/*
 * Stand-in for the monitoring runtime library, which cannot be had here: the monitors that share
 * one binding of some parameters. Subclasses dispatch events over elements[0..size).
 */
package com.runtimeverification.rvmonitor.java.rt.tablebase;

import java.util.Arrays;

public abstract class AbstractMonitorSet<TMonitor> {
	protected int size;
	protected TMonitor[] elements;

	public final void add(TMonitor monitor) {
		if (size == elements.length) {
			elements = Arrays.copyOf(elements, size * 2 + 1);
		}
		elements[size++] = monitor;
	}
}
