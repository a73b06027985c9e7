/*
 * Holds a compacting array of NotInSet monitors, with the backing fields inherited from
 * AbstractMonitorSet, and fans each event out to the members. Each dispatch pass also drops
 * terminated monitors in place and keeps the survivors in their original order.
 */
package mop;

final class CharSequence_NotInSetMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<mop.CharSequence_NotInSetMonitor>{
	
	/**
	 * Starts empty with room for 4 monitors.
	 */
	CharSequence_NotInSetMonitor_Set(){
		this.size = 0;
		this.elements = new CharSequence_NotInSetMonitor[4];
	}

	/**
	 * Compacts while dispatching. With elements [A, B(terminated), C] and size 3, A stays at 0, C
	 * moves to 1 and gets the event, slot 2 is nulled, and size becomes 2.
	 */
	final void event_set_add(org.aspectj.lang.JoinPoint.StaticPart r_125_path_character_sequence_not_in_set_Java_SetAdd__aspectJPointCutLocation) {
		int sizeBeforeLoop = size;
		int numAlive = 0;
		for(int i = 0; i < sizeBeforeLoop; i++){
			CharSequence_NotInSetMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				monitor.event_set_add(r_125_path_character_sequence_not_in_set_Java_SetAdd__aspectJPointCutLocation);
			}
		}
		// Clearing the slots past the survivors drops references to terminated monitors.
		for(int i = numAlive; i < sizeBeforeLoop; i++){
			elements[i] = null;
		}
		size = numAlive;
	}
				
	/**
	 * Same compaction and dispatch as event_set_add, passing the collection through to each live
	 * monitor.
	 */
	final void event_set_addall(org.aspectj.lang.JoinPoint.StaticPart r_125_path_character_sequence_not_in_set_Java_SetAddAll__aspectJPointCutLocation, java.util.Collection c) {
		int sizeBeforeLoop = size;
		int numAlive = 0;
		for(int i = 0; i < sizeBeforeLoop; i++){
			CharSequence_NotInSetMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				monitor.event_set_addall(r_125_path_character_sequence_not_in_set_Java_SetAddAll__aspectJPointCutLocation, c);
			}
		}
		for(int i = numAlive; i < sizeBeforeLoop; i++){
			elements[i] = null;
		}
		size = numAlive;
	}
				

}
