/*
 * Holds the monitors for one key and sends each event to the live ones, compacting the array in
 * the same pass.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import org.aspectj.lang.JoinPoint;

final class Character_ValidateCharMonitor_Set extends AbstractMonitorSet<Character_ValidateCharMonitor> {

	Character_ValidateCharMonitor_Set(){
		this.size = 0;
		// Starts with room for four monitors and none stored.
		this.elements = new Character_ValidateCharMonitor[4];
	}

	final void event_charCount(JoinPoint.StaticPart joinpoint, int codePoint) {
		int aliveIndex = 0;
		// Slots below size must be non-null. Terminated monitors are dropped and live ones slide
		// down in order: with size 3 and element 1 terminated, the array becomes m0, m2, null and
		// size becomes 2.
		for(int i = 0; i < size; i++){
			Character_ValidateCharMonitor monitor;
			if((monitor = elements[i]).isTerminated()){ continue; }
			elements[aliveIndex++] = monitor;
			monitor.event_charCount(joinpoint, codePoint);
		}
		// Clears the leftover tail so dropped monitors are no longer referenced.
		for(int i = aliveIndex; i < size; i++){
			elements[i] = null;
		}
		size = aliveIndex;
	}
	final void event_toCodePoint(JoinPoint.StaticPart joinpoint, char high, char low) {
		int aliveIndex = 0;
		// Same compaction as event_charCount, forwarding the surrogate pair.
		for(int i = 0; i < size; i++){
			Character_ValidateCharMonitor monitor;
			if((monitor = elements[i]).isTerminated()){ continue; }
			elements[aliveIndex++] = monitor;
			monitor.event_toCodePoint(joinpoint, high, low);
		}
		for(int i = aliveIndex; i < size; i++){
			elements[i] = null;
		}
		size = aliveIndex;
	}

}
