/*
 * Holds the insert monitors for one binding and passes each insert event, with its vector and
 * index, to every monitor that has not terminated. It compacts terminated monitors out of the
 * array in the same loop and nulls the vacated tail.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import org.aspectj.lang.JoinPoint;

final class Vector_InsertIndexMonitor_Set extends AbstractMonitorSet<Vector_InsertIndexMonitor>{
	Vector_InsertIndexMonitor_Set(){
		this.size = 0;
		this.elements = new Vector_InsertIndexMonitor[4];
	}

	final void event_insert(
			JoinPoint.StaticPart staticpart_insert,java.util.Vector v,int index) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Vector_InsertIndexMonitor monitor = elements[i];
			if(!monitor.isTerminated()){
				elements[numAlive++] = monitor;
				
				monitor.event_insert(staticpart_insert,v,index);
			}
		}
		for(int i = numAlive; i < size; i++)
			elements[i] = null;
		size = numAlive;
	}

}
