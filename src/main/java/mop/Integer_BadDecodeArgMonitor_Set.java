/*
 * Holds an array of Integer_BadDecodeArgMonitor instances and forwards each decode event to those
 * that have not terminated. It compacts the array in place during the same pass, nulling the freed
 * tail slots and shrinking size to the number of live monitors.
 */
package mop;

/** Monitor Set */
final class Integer_BadDecodeArgMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<Integer_BadDecodeArgMonitor>{
	
	Integer_BadDecodeArgMonitor_Set() {
		this.size = 0;
		this.elements = new Integer_BadDecodeArgMonitor[4];
	}

	final void event_decode(org.aspectj.lang.JoinPoint.StaticPart joinpoint, Integer i, String nm) {
		int numAlive = 0;
		for(int i2 = 0; i2 < this.size; i2++) {
			Integer_BadDecodeArgMonitor monitor = this.elements[i2];
			if(!(monitor.isTerminated())) {
				this.elements[numAlive] = monitor;
				numAlive++;
				monitor.event_decode(joinpoint, i, nm);
			}
		}
		for(int i2 = numAlive; i2 < this.size; i2++) {
			this.elements[i2] = null;
		}
		this.size = numAlive;
	}
	

}
