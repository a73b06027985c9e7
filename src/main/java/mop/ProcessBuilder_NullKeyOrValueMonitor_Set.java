/*
 * Holds a growable array of ProcessBuilder_NullKeyOrValueMonitor instances and sends each map
 * event to all of them. Every event method drops terminated monitors in place and forwards the
 * event to each live one. When a monitor reports a match, its match handler runs at once, and a
 * set-level flag records whether any monitor matched. The event methods share no state besides the
 * array, size and that flag, so they can be called in any order.
 */
package mop;

final class ProcessBuilder_NullKeyOrValueMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<ProcessBuilder_NullKeyOrValueMonitor> {
	/**
	 * True after an event method returns if at least one live monitor matched during that call;
	 * each event method clears it first, so it never carries over between events.
	 */
	boolean matchProcessBuilderNullKeyOrValueMonitorProp1;
	
	ProcessBuilder_NullKeyOrValueMonitor_Set() {
		this.size = 0;
		this.elements = new ProcessBuilder_NullKeyOrValueMonitor[4];
	}

	final void event_createMap(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.util.Map ij) {
		matchProcessBuilderNullKeyOrValueMonitorProp1 = false;
		// i scans the old contents and last is the next slot to keep; since last never passes i,
		// moving a monitor down only overwrites a slot already read. Example: [A, B terminated, C]
		// keeps A at 0, moves C to 1 and ends with last at 2.
		int i = 0, last = 0;
		while (i < this.size) {
			ProcessBuilder_NullKeyOrValueMonitor monitor = this.elements[i];
			// Terminated monitors neither receive this event nor survive the compaction.
			if(!monitor.isTerminated()) {
				this.elements[last] = monitor;
				++last;
			
							
				ProcessBuilder_NullKeyOrValueMonitor origMonitor__n164 = monitor;
		            
				monitor.Prop_1_event_createMap(joinpoint, ij);
				matchProcessBuilderNullKeyOrValueMonitorProp1 |= origMonitor__n164.ProcessBuilder_NullKeyOrValueMonitor_Prop_1_Category_match;
					
					// The handler runs right after this monitor's transition, before the next
					// monitor is visited.
					if( origMonitor__n164.ProcessBuilder_NullKeyOrValueMonitor_Prop_1_Category_match ) {
						origMonitor__n164.Prop_1_handler_match(joinpoint);
					}
		            
			}
			++i;
		}
		// Clears the vacated tail (slot 2 in the example) so dropped monitors are no longer
		// referenced, then shrinks size to the kept count.
		for (int j = last; j < i; j++)
			this.elements[j] = null;
		this.size = last;
	}
	
	

	/**
	 * Forwards a put of a key and a value, with the same compaction and match steps as
	 * event_createMap.
	 */
	final void event_nullPut(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.util.Map ij, java.lang.Object key, java.lang.Object value) {
		matchProcessBuilderNullKeyOrValueMonitorProp1 = false;
		int i = 0, last = 0;
		while (i < this.size) {
			ProcessBuilder_NullKeyOrValueMonitor monitor = this.elements[i];
			if(!monitor.isTerminated()) {
				this.elements[last] = monitor;
				++last;
			
							
				ProcessBuilder_NullKeyOrValueMonitor origMonitor__n164 = monitor;
		            
				monitor.Prop_1_event_nullPut(joinpoint, ij, key, value);
				matchProcessBuilderNullKeyOrValueMonitorProp1 |= origMonitor__n164.ProcessBuilder_NullKeyOrValueMonitor_Prop_1_Category_match;
					
					if( origMonitor__n164.ProcessBuilder_NullKeyOrValueMonitor_Prop_1_Category_match ) {
						origMonitor__n164.Prop_1_handler_match(joinpoint);
					}
		            
			}
			++i;
		}
		for (int j = last; j < i; j++)
			this.elements[j] = null;
		this.size = last;
	}
	
	

	/**
	 * Overload for a put whose source is another map, passed unchanged to each monitor.
	 */
	final void event_nullPut(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.util.Map ij, java.util.Map thatMap) {
		matchProcessBuilderNullKeyOrValueMonitorProp1 = false;
		int i = 0, last = 0;
		while (i < this.size) {
			ProcessBuilder_NullKeyOrValueMonitor monitor = this.elements[i];
			if(!monitor.isTerminated()) {
				this.elements[last] = monitor;
				++last;
			
							
				ProcessBuilder_NullKeyOrValueMonitor origMonitor__n164 = monitor;
		            
				monitor.Prop_1_event_nullPut(joinpoint, ij, thatMap);
				matchProcessBuilderNullKeyOrValueMonitorProp1 |= origMonitor__n164.ProcessBuilder_NullKeyOrValueMonitor_Prop_1_Category_match;
					
					if( origMonitor__n164.ProcessBuilder_NullKeyOrValueMonitor_Prop_1_Category_match ) {
						origMonitor__n164.Prop_1_handler_match(joinpoint);
					}
		            
			}
			++i;
		}
		for (int j = last; j < i; j++)
			this.elements[j] = null;
		this.size = last;
	}
	
	

	/**
	 * Forwards a query on key, with the same compaction and handler steps.
	 */
	final void event_nullQuery(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.util.Map ij, java.lang.Object key) {
		matchProcessBuilderNullKeyOrValueMonitorProp1 = false;
		int i = 0, last = 0;
		while (i < this.size) {
			ProcessBuilder_NullKeyOrValueMonitor monitor = this.elements[i];
			if(!monitor.isTerminated()) {
				this.elements[last] = monitor;
				++last;
			
							
				ProcessBuilder_NullKeyOrValueMonitor origMonitor__n164 = monitor;
		            
				monitor.Prop_1_event_nullQuery(joinpoint, ij, key);
				matchProcessBuilderNullKeyOrValueMonitorProp1 |= origMonitor__n164.ProcessBuilder_NullKeyOrValueMonitor_Prop_1_Category_match;
					
					if( origMonitor__n164.ProcessBuilder_NullKeyOrValueMonitor_Prop_1_Category_match ) {
						origMonitor__n164.Prop_1_handler_match(joinpoint);
					}
		            
			}
			++i;
		}
		for (int j = last; j < i; j++)
			this.elements[j] = null;
		this.size = last;
	}
	
	
}
