/*
 * Checks, before a sort or a min/max runs, that every pair of elements can be compared with the
 * given comparator or with natural order. A bad pair is reported through `RVMLogging` and nothing
 * more is done. The monitor keeps no automaton state: `getState` is constant and termination does
 * nothing. Its only state is the last event id. Static counters track how many monitors were
 * created and how many were collected, and the aspect prints them.
 */
package mop;

class Collections_ComparableMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
	protected Object clone() {
		// A clone counts as a new monitor, so it increments the same total as the constructor.
		Collections_Comparable_Monitor_num++;
		try {
			Collections_ComparableMonitor ret = (Collections_ComparableMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/**
	 * Compares every unordered pair in both directions. Example: 4 elements give 6 pairs and 12
	 * compare calls, while 0 or 1 element gives none. Only ClassCastException is caught, and each
	 * bad pair logs msg again. Any other exception from the comparator propagates to the caller.
	 * A null comparator means natural ordering.
	 */
	private void validate(Object[] arr, java.util.Comparator comp, String msg) {
		if (comp == null) {
			// `naturalOrder` casts elements to `Comparable`, so a non-Comparable element shows up
			// as the `ClassCastException` caught below. A null element makes it throw
			// `NullPointerException`, which is not caught.
			comp = java.util.Comparator.naturalOrder();
		}
		for (int i = 0; i < arr.length; i++) {
			Object o1 = arr[i];
			for (int j = i + 1; j < arr.length; j++) {
				Object o2 = arr[j];
				try {
					comp.compare(o1, o2);
					comp.compare(o2, o1);
				} catch (ClassCastException ex) {
					com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
							com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, msg);
					com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
							com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
							i + "-th element and " + j + "-th element are not comparable.");
				}
			}
		}
	}

	/**
	 * The counters are static, so they add up across all monitors of this spec. The aspect reads
	 * them through the getters below.
	 */
	protected static long Collections_Comparable_Monitor_num = 0;	protected static long Collections_Comparable_CollectedMonitor_num = 0;	protected static long Collections_Comparable_TerminatedMonitor_num = 0;
	protected static long Collections_Comparable_invalid_minmax_num = 0;	protected static long Collections_Comparable_invalid_sort_num = 0;


	Collections_ComparableMonitor() {
		Collections_Comparable_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return Collections_Comparable_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return Collections_Comparable_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return Collections_Comparable_TerminatedMonitor_num;
	}

	public static java.util.Map<String, Long> getEventCounters() {
		java.util.HashMap<String, Long> eventCounters = new java.util.HashMap<String, Long>();
		eventCounters.put("invalid_minmax", Collections_Comparable_invalid_minmax_num);
		eventCounters.put("invalid_sort", Collections_Comparable_invalid_sort_num);
		return eventCounters;
	}

	/**
	 * No category is put in this map, so the map is always empty.
	 */
	public static java.util.Map<String, Long> getCategoryCounters() {

		java.util.HashMap<String, Long> categoryCounters = new java.util.HashMap<String, Long>();

		return categoryCounters;
	}

	/**
	 * Always -1: this spec has no state machine to report.
	 */
	public final int getState() {
		return -1;
	}


/**
 * Records event id 0 and then checks a `toArray` snapshot of the list. It always returns true,
 * whatever problems the check logs.
 */
final boolean event_invalid_sort(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.util.List list, java.util.Comparator comp) {
		RVM_lastevent = 0;

	this.validate(list.toArray(), comp, "Specification Collections_Comparable has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Collections_Comparable.html");
	return true;
}

/**
 * Same as the sort event, but records id 1 and checks the collection passed to `min` or `max`.
 */
final boolean event_invalid_minmax(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.util.Collection col, java.util.Comparator comp) {
		RVM_lastevent = 1;

	this.validate(col.toArray(), comp, "Specification Collections_Comparable has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Collections_Comparable.html");
	return true;
}


	final void reset() {
		RVM_lastevent = -1;
	}

	/**
	 * Every branch returns without doing anything, so termination has no effect whatever the last
	 * event was.
	 */
	protected final void terminateInternal(int idnum) {
		switch(RVM_lastevent){
		case 0:

			{
				return;
			}
		case 1:

			{
				return;
			}
		}
		return;
	}

	/**
	 * The collected count goes up only when the garbage collector finalizes a monitor.
	 * `super.finalize` runs even if the increment throws.
	 */
	protected void finalize() throws Throwable {
		try {
			Collections_Comparable_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
}
