/*
 * For each close event, steps every live Closeable_MultipleCloseMonitor it holds and runs the
 * handler of each monitor that matches. Terminated monitors are dropped by compacting the array in
 * place.
 */
package mop;

import org.aspectj.lang.JoinPoint;

final class Closeable_MultipleCloseMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<Closeable_MultipleCloseMonitor> {
	Closeable_MultipleCloseMonitor_Set() {
		this.size = 0;
		this.elements = new Closeable_MultipleCloseMonitor[4];
	}

	boolean matchCloseableMultipleCloseMonitorProp1;

	final void event_close(JoinPoint.StaticPart joinpoint,java.io.Closeable c){
		// Cleared at the start of every event, so afterwards it tells whether any monitor matched
		// on this close alone.
		matchCloseableMultipleCloseMonitorProp1 = false;
		int sizeMinusOne = this.size - 1;
		int numAlive = 0;
		for(int i = 0; i <= sizeMinusOne; i++){
			Closeable_MultipleCloseMonitor monitor = this.elements[i];
			if(!monitor.isTerminated()){
				this.elements[numAlive] = monitor;
				numAlive++;
				final Closeable_MultipleCloseMonitor monitorfinalMonitor = monitor;
				monitor.Prop_1_event_close(joinpoint,c);
				matchCloseableMultipleCloseMonitorProp1 |= monitorfinalMonitor.Closeable_MultipleCloseMonitor_Prop_1_Category_match;
				if(monitorfinalMonitor.Closeable_MultipleCloseMonitor_Prop_1_Category_match){
					monitorfinalMonitor.Prop_1_handler_match(joinpoint);
				}

			}
		}
		// Nulls the slots past numAlive so removed monitors are not kept reachable; with an empty
		// set both loops are skipped and size stays 0.
		for(int i = numAlive; i <= sizeMinusOne; i++){
			this.elements[i] = null;
		}

		this.size = numAlive;
	}
}
