/*
 * Checks the elements passed to Collections.sort(List) and to Collections.min or max(Collection)
 * for mutual comparability, and logs CRITICAL messages for each offender. Both event methods
 * record their index in RVM_lastevent, copy the collection to an array and hand that array to
 * validate. validate tests every element for Comparable and checks every later pair by calling
 * compareTo in both directions. Both events return true whether or not anything was logged. Static
 * counters track the monitors created through the constructor or clone and the monitors reclaimed
 * by the garbage collector.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class Collections_ImplementComparableMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
    
    @Override
    protected Object clone() {
        Collections_ImplementComparable_Monitor_num++;
        try {
            Collections_ImplementComparableMonitor ret = (Collections_ImplementComparableMonitor)super.clone();
            
            return ret;
        }
        catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }
    
    /**
     * Each pair is compared in both directions, because a ClassCastException may come from only
     * one side; for example, for [1, "a"], Integer.compareTo on a String throws, so the pair (0,
     * 1) is reported.
     */
    private void validate(Object[] arr, final String msg) {
        for (int i = 0; i < arr.length; i++) {
            Object o1 = arr[i];
            // A null element also fails this test, so it is reported here instead of being cast,
            // and it is skipped as the left side of any pair.
            if (! (o1 instanceof Comparable)) {
                RVMLogging.out.println(RVMLogging.Level.CRITICAL, msg);
                RVMLogging.out.println(RVMLogging.Level.CRITICAL, i + "-th element does not implement the Comparable interface.");
                continue;
            }
            Comparable c1 = (Comparable)o1;
            
            // Starting at i+1 checks each unordered pair once: n elements give n(n-1)/2 pairs, so
            // 4 elements give 6 pairs.
            for (int j = i+1; j < arr.length; j++) {
                try {
                    // For a right side that is not Comparable, the cast itself throws, and the
                    // catch reports it as an incomparable pair.
                    Comparable c2 = (Comparable)arr[j];
                    c1.compareTo(c2);
                    c2.compareTo(c1);
                }
                catch (ClassCastException e) {
                    // Only class-cast failures are caught, and the loop goes on afterwards, so
                    // every bad pair is logged and not just the first.
                    RVMLogging.out.println(RVMLogging.Level.CRITICAL, msg);
                    RVMLogging.out.println(RVMLogging.Level.CRITICAL, i + "-th element and " + j + "-th element are not comparable.");
                    
                }
            }
        }
    }
    
    /**
     * These are static totals shared by every instance of this monitor, and they are read through
     * the getters below.
     */
    protected static long Collections_ImplementComparable_Monitor_num = 0;
    protected static long Collections_ImplementComparable_CollectedMonitor_num = 0;
    protected static long Collections_ImplementComparable_TerminatedMonitor_num = 0;
    protected static long Collections_ImplementComparable_invalid_minmax_num = 0;
    protected static long Collections_ImplementComparable_invalid_sort_num = 0;
    
    Collections_ImplementComparableMonitor() {
        Collections_ImplementComparable_Monitor_num++;
    }
    
    public static long getTotalMonitorCount(){
        return Collections_ImplementComparable_Monitor_num;
    }
    public static long getCollectedMonitorCount(){
        return Collections_ImplementComparable_CollectedMonitor_num;
    }
    public static long getTerminatedMonitorCount(){
        return Collections_ImplementComparable_TerminatedMonitor_num;
    }
    
    public static Map<String,Long> getEventCounters(){
        // A new map is built on each call, so callers get a snapshot of both event counts.
        HashMap<String,Long> eventCounters = new HashMap<String,Long>();
        eventCounters.put("invalid_minmax",Collections_ImplementComparable_invalid_minmax_num);
        eventCounters.put("invalid_sort",Collections_ImplementComparable_invalid_sort_num);
        return eventCounters;
    }
    
    public static Map<String,Long> getCategoryCounters(){
        HashMap<String,Long> categoryCounters = new HashMap<String,Long>();
        return categoryCounters;
    }
    
    /**
     * The property has no state machine, so a fixed -1 is returned in place of a state.
     */
    public final int getState() {
        return -1;
    }
    
    final boolean event_invalid_sort(JoinPoint.StaticPart joinpoint, List list) {
        
        {
            // Index 0 marks sort as the last event; toArray gives validate an indexable array
            // whatever the List implementation is.
            RVM_lastevent = 0;
            validate(list.toArray(), "Specification Collections_ImplementComparable has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Collections_ImplementComparable.html");
        }
        return true;
    }
    
    final boolean event_invalid_minmax(JoinPoint.StaticPart joinpoint, Collection col) {
        
        {
            // Index 1 marks min or max as the last event; the Collection is copied to an array so
            // it can be checked by position.
            RVM_lastevent = 1;
            validate(col.toArray(), "Specification Collections_ImplementComparable has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Collections_ImplementComparable.html");
        }
        return true;
    }
    
    final void reset() {
        // The value -1 means no event has been seen since the reset.
        RVM_lastevent = -1;
    }
    
    protected final void terminateInternal(int idnum) {
        // All three branches are empty, so terminating this monitor runs no property-specific
        // code.
        switch(RVM_lastevent){
            case -1:
            {
                
            }
            case 0:
            {
                
            }
            case 1:
            {
                
            }
        }
    }
    
    @Override
    protected void finalize() throws Throwable {
        try{
            // This runs when the garbage collector reclaims the monitor, and the finally block
            // makes sure super.finalize runs after the count.
            Collections_ImplementComparable_CollectedMonitor_num++;
        }
        finally{
            super.finalize();
        }
    }
    
}
