/*
 * Keeps an array of InputStream_UnmarkedResetMonitor instances and sends mark and reset events to
 * each monitor in it that has not terminated. Each event pass compacts the array in place to drop
 * terminated monitors. It calls the fail handler of each monitor whose fail category is set, and
 * records whether any monitor failed during that pass.
 */
package mop;

/** Monitor Set */
final class InputStream_UnmarkedResetMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<InputStream_UnmarkedResetMonitor>{
	
	/**
	 * True after an event pass if at least one live monitor reported fail during that pass.
	 */
	boolean failInputStreamUnmarkedResetMonitorProp1;
	
	InputStream_UnmarkedResetMonitor_Set() {
		this.size = 0;
		// The set starts empty with room for four monitors.
		this.elements = new InputStream_UnmarkedResetMonitor[4];
	}


	final void event_mark(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.io.InputStream i) {
		// Cleared first, so the flag reflects only this event.
		failInputStreamUnmarkedResetMonitorProp1=false;
		
		int numAlive = 0;
		for(int i2 = 0; i2 < this.size; i2++) {
			InputStream_UnmarkedResetMonitor monitor = this.elements[i2];
			if(!(monitor.isTerminated())) {
				// Live monitors are shifted down to index numAlive. For elements [A, T, B] with T
				// terminated, A stays at index 0, B moves to index 1, and size becomes 2.
				this.elements[numAlive] = monitor;
				numAlive++;
				
				InputStream_UnmarkedResetMonitor monitorfinalMonitor = monitor;; 
				monitor.Prop_1_event_mark(joinpoint, i);
				
				failInputStreamUnmarkedResetMonitorProp1|=monitorfinalMonitor.InputStream_UnmarkedResetMonitor_Prop_1_Category_fail;
												
				if(monitorfinalMonitor.InputStream_UnmarkedResetMonitor_Prop_1_Category_fail) {
					monitorfinalMonitor.Prop_1_handler_fail(joinpoint);
				}
				
			}
		}
		
		// Clears the slots past the new end so the array no longer refers to dropped monitors.
		for(int i2 = numAlive; i2 < this.size; i2++) {
			this.elements[i2] = null;
		}
		
		this.size = numAlive;
	}

	final void event_reset(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.io.InputStream i) {
		// Same compaction and fail handling as event_mark, but each monitor receives
		// Prop_1_event_reset.
		failInputStreamUnmarkedResetMonitorProp1=false;
		
		int numAlive = 0;
		for(int i2 = 0; i2 < this.size; i2++) {
			InputStream_UnmarkedResetMonitor monitor = this.elements[i2];
			if(!(monitor.isTerminated())) {
				this.elements[numAlive] = monitor;
				numAlive++;
				
				InputStream_UnmarkedResetMonitor monitorfinalMonitor = monitor;; 
				monitor.Prop_1_event_reset(joinpoint, i);
				
				failInputStreamUnmarkedResetMonitorProp1|=monitorfinalMonitor.InputStream_UnmarkedResetMonitor_Prop_1_Category_fail;
												
				if(monitorfinalMonitor.InputStream_UnmarkedResetMonitor_Prop_1_Category_fail) {
					monitorfinalMonitor.Prop_1_handler_fail(joinpoint);
				}
				
			}
			
		}
		
		for(int i2 = numAlive; i2 < this.size; i2++) {
			this.elements[i2] = null;
		}
		
		this.size = numAlive;
	}
}
