/*
 * Holds the CharSequence_NotInMap monitors, starting empty with room for four, and forwards each
 * map event to every live monitor.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.Map;

import org.aspectj.lang.JoinPoint;

final class CharSequence_NotInMapMonitor_Set extends AbstractMonitorSet<CharSequence_NotInMapMonitor> {
	CharSequence_NotInMapMonitor_Set() {
		this.size = 0;
		this.elements = new CharSequence_NotInMapMonitor[4];
	}

	/**
	 * Live monitors move to the front and get the event, and terminated ones are dropped. Slots
	 * past the new size are nulled so the array no longer references dropped monitors. Each
	 * monitor is tested before dispatch, so one that terminates during this event stays until the
	 * next one.
	 */
	final void event_map_put(JoinPoint.StaticPart joinpoint, Map map) {
		int numAlive = 0;
		for(int i = 0; i < size; i++) {
			CharSequence_NotInMapMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.event_map_put(joinpoint,  map);
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_map_putall(JoinPoint.StaticPart joinpoint, Map map, Map m) {
		int numAlive = 0;
		for(int i = 0; i < size; i++) {
			CharSequence_NotInMapMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.event_map_putall(joinpoint,  map, m);
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
}
