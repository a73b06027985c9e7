/*
 * Forwards each close event to every Closeable_MeaninglessCloseMonitor it holds that is not yet
 * terminated, and compacts the array around the terminated ones.
 */
package mop;

import org.aspectj.lang.JoinPoint;

final class Closeable_MeaninglessCloseMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<Closeable_MeaninglessCloseMonitor> {
	Closeable_MeaninglessCloseMonitor_Set() {
		this.size = 0;
		this.elements = new Closeable_MeaninglessCloseMonitor[4];
	}

	final void event_close(JoinPoint.StaticPart joinpoint){
		int sizeMinusOne = this.size - 1;
		int numAlive = 0;
		// Survivors shift left in their order and the tail is nulled, so size 3 with index 1
		// terminated leaves two entries and size 2.
		for(int i = 0; i <= sizeMinusOne; i++){
			Closeable_MeaninglessCloseMonitor monitor = this.elements[i];
			if(!monitor.isTerminated()){
				this.elements[numAlive] = monitor;
				numAlive++;
				monitor.event_close(joinpoint);

			}
		}
		for(int i = numAlive; i <= sizeMinusOne; i++){
			this.elements[i] = null;
		}

		this.size = numAlive;
	}
}
