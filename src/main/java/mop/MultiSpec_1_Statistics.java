/*
 * Thread whose run prints the static total event and monitor counters to standard error.
 */
package mop;

class MultiSpec_1_Statistics extends Thread implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
	public static long numTotalEvents = 0;
	public static long numTotalMonitors = 0;


	public void run() {
		System.err.println("# of total events: " + numTotalEvents);
		System.err.println("# of total monitors: " + numTotalMonitors);
	}
}
