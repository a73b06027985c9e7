/*
 * Holds ProcessBuilder_ThreadSafeMonitor instances and sends safe_oper or unsafe_oper to each of
 * them. Terminated monitors are dropped in place. A monitor's fail handler is called as soon as
 * its transition reaches the fail state.
 */
package mop;

final class ProcessBuilder_ThreadSafeMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<ProcessBuilder_ThreadSafeMonitor> {
	/**
	 * Set if any live monitor failed during the latest event call; each event method clears it
	 * first.
	 */
	boolean failProcessBuilderThreadSafeMonitorProp1;
	
	ProcessBuilder_ThreadSafeMonitor_Set() {
		this.size = 0;
		this.elements = new ProcessBuilder_ThreadSafeMonitor[4];
	}

	final void event_safe_oper(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.lang.ProcessBuilder p, java.lang.Thread t) {
		failProcessBuilderThreadSafeMonitorProp1 = false;
		// last trails i, so live monitors are packed toward the front over slots already read; the
		// slots from last up to i are then cleared, and size becomes last.
		int i = 0, last = 0;
		while (i < this.size) {
			ProcessBuilder_ThreadSafeMonitor monitor = this.elements[i];
			if(!monitor.isTerminated()) {
				this.elements[last] = monitor;
				++last;
			
							
				ProcessBuilder_ThreadSafeMonitor origMonitor__n164 = monitor;
		            
				// The boolean result is ignored; the fail flag read next decides whether the
				// handler runs.
				monitor.Prop_1_event_safe_oper(joinpoint, p, t);
				failProcessBuilderThreadSafeMonitorProp1 |= origMonitor__n164.ProcessBuilder_ThreadSafeMonitor_Prop_1_Category_fail;
					
					if( origMonitor__n164.ProcessBuilder_ThreadSafeMonitor_Prop_1_Category_fail ) {
						origMonitor__n164.Prop_1_handler_fail(joinpoint);
					}
		            
			}
			++i;
		}
		for (int j = last; j < i; j++)
			this.elements[j] = null;
		this.size = last;
	}
	
	
	
	/**
	 * Same compaction and handler steps as event_safe_oper, forwarding unsafe_oper instead.
	 */
	final void event_unsafe_oper(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.lang.ProcessBuilder p, java.lang.Thread t) {
		failProcessBuilderThreadSafeMonitorProp1 = false;
		int i = 0, last = 0;
		while (i < this.size) {
			ProcessBuilder_ThreadSafeMonitor monitor = this.elements[i];
			if(!monitor.isTerminated()) {
				this.elements[last] = monitor;
				++last;
			
							
				ProcessBuilder_ThreadSafeMonitor origMonitor__n164 = monitor;
		            
				monitor.Prop_1_event_unsafe_oper(joinpoint, p, t);
				failProcessBuilderThreadSafeMonitorProp1 |= origMonitor__n164.ProcessBuilder_ThreadSafeMonitor_Prop_1_Category_fail;
					
					if( origMonitor__n164.ProcessBuilder_ThreadSafeMonitor_Prop_1_Category_fail ) {
						origMonitor__n164.Prop_1_handler_fail(joinpoint);
					}
		            
			}
			++i;
		}
		for (int j = last; j < i; j++)
			this.elements[j] = null;
		this.size = last;
	}
	
	
}
