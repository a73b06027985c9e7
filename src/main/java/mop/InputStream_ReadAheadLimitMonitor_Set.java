/*
 * Holds a group of InputStream_ReadAheadLimitMonitor instances and fans each event out to them.
 * Every event_ method walks the first size elements and compacts them in place, dropping
 * terminated monitors as it goes. It passes the event to each remaining monitor and calls that
 * monitor's match handler when its match category is set. The set's own match flag is cleared at
 * the start of each event and ends true only if some monitor matched.
 */
package mop;

final class InputStream_ReadAheadLimitMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<InputStream_ReadAheadLimitMonitor>{
	InputStream_ReadAheadLimitMonitor_Set(){
		this.size = 0;
		// Starts empty with room for four monitors.
		this.elements = new InputStream_ReadAheadLimitMonitor[4];
	}

	/**
	 * True after an event only if at least one live monitor reached the match category on that
	 * event; stays false when the set is empty.
	 */
	boolean matchInputStreamReadAheadLimitMonitorProp1;
	final void event_mark(org.aspectj.lang.JoinPoint.StaticPart joinpoint,java.io.InputStream i,int l) {
		this.matchInputStreamReadAheadLimitMonitorProp1 = false;
		int numAlive = 0;
		for(int i_2 = 0; i_2 < this.size; i_2++){

			InputStream_ReadAheadLimitMonitor monitor = this.elements[i_2];
			if(!monitor.isTerminated()){
				// Writes the live monitor back into the next free slot; numAlive never passes i_2,
				// so no unvisited monitor is overwritten. Example: with size 4 and elements[1]
				// terminated, monitors 0, 2 and 3 end up in slots 0 to 2.
				this.elements[numAlive++] = monitor;
				InputStream_ReadAheadLimitMonitor minst = monitor;
				minst.Prop_1_event_mark(joinpoint, i, l);
				// Uses |= so that one matching monitor keeps the flag true for the rest of the
				// loop.
				this.matchInputStreamReadAheadLimitMonitorProp1 |= minst.InputStream_ReadAheadLimitMonitor_Prop_1_Category_match;
				if(minst.InputStream_ReadAheadLimitMonitor_Prop_1_Category_match)
					minst.Prop_1_handler_match(joinpoint);
			}
		}
		// Clears the stale tail so that removed monitors are no longer reachable from the array,
		// then shrinks size; in the example, slot 3 becomes null and size becomes 3.
		for(int i_2 = numAlive; i_2 < this.size; i_2++) this.elements[i_2] = null;
		this.size = numAlive;
	}

	/**
	 * Same compaction and dispatch as event_mark, with the read result n passed to each monitor.
	 */
	final void event_read1(org.aspectj.lang.JoinPoint.StaticPart joinpoint,java.io.InputStream i,int n) {
		this.matchInputStreamReadAheadLimitMonitorProp1 = false;
		int numAlive = 0;
		for(int i_2 = 0; i_2 < this.size; i_2++){

			InputStream_ReadAheadLimitMonitor monitor = this.elements[i_2];
			if(!monitor.isTerminated()){
				this.elements[numAlive++] = monitor;
				InputStream_ReadAheadLimitMonitor minst = monitor;
				minst.Prop_1_event_read1(joinpoint, i, n);
				this.matchInputStreamReadAheadLimitMonitorProp1 |= minst.InputStream_ReadAheadLimitMonitor_Prop_1_Category_match;
				if(minst.InputStream_ReadAheadLimitMonitor_Prop_1_Category_match)
					minst.Prop_1_handler_match(joinpoint);
			}
		}
		for(int i_2 = numAlive; i_2 < this.size; i_2++) this.elements[i_2] = null;
		this.size = numAlive;
	}

	final void event_readn(org.aspectj.lang.JoinPoint.StaticPart joinpoint,java.io.InputStream i,int n) {
		this.matchInputStreamReadAheadLimitMonitorProp1 = false;
		int numAlive = 0;
		for(int i_2 = 0; i_2 < this.size; i_2++){

			InputStream_ReadAheadLimitMonitor monitor = this.elements[i_2];
			if(!monitor.isTerminated()){
				this.elements[numAlive++] = monitor;
				InputStream_ReadAheadLimitMonitor minst = monitor;
				minst.Prop_1_event_readn(joinpoint, i, n);
				this.matchInputStreamReadAheadLimitMonitorProp1 |= minst.InputStream_ReadAheadLimitMonitor_Prop_1_Category_match;
				if(minst.InputStream_ReadAheadLimitMonitor_Prop_1_Category_match)
					minst.Prop_1_handler_match(joinpoint);
			}
		}
		for(int i_2 = numAlive; i_2 < this.size; i_2++) this.elements[i_2] = null;
		this.size = numAlive;
	}

	/**
	 * The reset events carry only the stream, and otherwise follow the same compaction and
	 * dispatch.
	 */
	final void event_badreset(org.aspectj.lang.JoinPoint.StaticPart joinpoint,java.io.InputStream i) {
		this.matchInputStreamReadAheadLimitMonitorProp1 = false;
		int numAlive = 0;
		for(int i_2 = 0; i_2 < this.size; i_2++){

			InputStream_ReadAheadLimitMonitor monitor = this.elements[i_2];
			if(!monitor.isTerminated()){
				this.elements[numAlive++] = monitor;
				InputStream_ReadAheadLimitMonitor minst = monitor;
				minst.Prop_1_event_badreset(joinpoint, i);
				this.matchInputStreamReadAheadLimitMonitorProp1 |= minst.InputStream_ReadAheadLimitMonitor_Prop_1_Category_match;
				if(minst.InputStream_ReadAheadLimitMonitor_Prop_1_Category_match)
					minst.Prop_1_handler_match(joinpoint);
			}
		}
		for(int i_2 = numAlive; i_2 < this.size; i_2++) this.elements[i_2] = null;
		this.size = numAlive;
	}

	final void event_goodreset(org.aspectj.lang.JoinPoint.StaticPart joinpoint,java.io.InputStream i) {
		this.matchInputStreamReadAheadLimitMonitorProp1 = false;
		int numAlive = 0;
		for(int i_2 = 0; i_2 < this.size; i_2++){

			InputStream_ReadAheadLimitMonitor monitor = this.elements[i_2];
			if(!monitor.isTerminated()){
				this.elements[numAlive++] = monitor;
				InputStream_ReadAheadLimitMonitor minst = monitor;
				minst.Prop_1_event_goodreset(joinpoint, i);
				this.matchInputStreamReadAheadLimitMonitorProp1 |= minst.InputStream_ReadAheadLimitMonitor_Prop_1_Category_match;
				if(minst.InputStream_ReadAheadLimitMonitor_Prop_1_Category_match)
					minst.Prop_1_handler_match(joinpoint);
			}
		}
		for(int i_2 = numAlive; i_2 < this.size; i_2++) this.elements[i_2] = null;
		this.size = numAlive;
	}

}
