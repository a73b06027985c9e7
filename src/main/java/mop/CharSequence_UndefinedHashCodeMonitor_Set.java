/*
 * Holds a compacting array of UndefinedHashCode monitors on top of AbstractMonitorSet. Each event
 * method sends the event to every live monitor and removes terminated ones in the same pass,
 * keeping the survivors' order.
 */
package mop;

final class CharSequence_UndefinedHashCodeMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<mop.CharSequence_UndefinedHashCodeMonitor>{
	
	/**
	 * Starts empty with capacity 4.
	 */
	CharSequence_UndefinedHashCodeMonitor_Set(){
		this.size = 0;
		this.elements = new CharSequence_UndefinedHashCodeMonitor[4];
	}

	/**
	 * The size is captured before the loop, and live monitors slide down to the index numAlive.
	 * For example, with [A(terminated), B] and size 2, B moves to 0, slot 1 is nulled, and size
	 * becomes 1.
	 */
	final void event_equals(org.aspectj.lang.JoinPoint.StaticPart r_148_character_sequence_undefined_hash_code_Java_Equals__aspectJPointCutLocation) {
		int sizeBeforeLoop = size;
		int numAlive = 0;
		for(int i = 0; i < sizeBeforeLoop; i++){
			CharSequence_UndefinedHashCodeMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				monitor.event_equals(r_148_character_sequence_undefined_hash_code_Java_Equals__aspectJPointCutLocation);
			}
		}
		// Nulls the slots that are no longer in use so that terminated monitors are not kept
		// reachable.
		for(int i = numAlive; i < sizeBeforeLoop; i++){
			elements[i] = null;
		}
		size = numAlive;
	}
				
	/**
	 * Same compaction as event_equals, delivering the hashCode event to each live monitor.
	 */
	final void event_hashCode(org.aspectj.lang.JoinPoint.StaticPart r_148_character_sequence_undefined_hash_code_Java_HashCode__aspectJPointCutLocation) {
		int sizeBeforeLoop = size;
		int numAlive = 0;
		for(int i = 0; i < sizeBeforeLoop; i++){
			CharSequence_UndefinedHashCodeMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				monitor.event_hashCode(r_148_character_sequence_undefined_hash_code_Java_HashCode__aspectJPointCutLocation);
			}
		}
		for(int i = numAlive; i < sizeBeforeLoop; i++){
			elements[i] = null;
		}
		size = numAlive;
	}
				

}
