/*
 * Forwards each Collection static-initialization event to every Collection_HashCodeMonitor it
 * holds that is not terminated, and compacts the array around the terminated ones.
 */
package mop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;

final class Collection_HashCodeMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<Collection_HashCodeMonitor> {
	Collection_HashCodeMonitor_Set() {
		this.size = 0;
		this.elements = new Collection_HashCodeMonitor[4];
	}

	final void event_staticinit(JoinPoint.StaticPart joinpoint,Signature staticsig){
		int sizeMinusOne = this.size - 1;
		int numAlive = 0;
		for(int i = 0; i <= sizeMinusOne; i++){
			Collection_HashCodeMonitor monitor = this.elements[i];
			if(!monitor.isTerminated()){
				this.elements[numAlive] = monitor;
				numAlive++;
				monitor.event_staticinit(joinpoint,staticsig);

			}
		}
		// After compaction the array holds exactly size monitors followed by nulls, so dropped
		// monitors can be reclaimed.
		for(int i = numAlive; i <= sizeMinusOne; i++){
			this.elements[i] = null;
		}

		this.size = numAlive;
	}
}
